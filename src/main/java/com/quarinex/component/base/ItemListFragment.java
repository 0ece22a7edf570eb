/*
 * Shows a paged list in a RecyclerView, together with a loading view, an empty-data view, a
 * network-error view and an optional swipe-to-refresh layout. onCreate builds the adapter and
 * service from subclass factories and creates one shared first-page callback, and onViewCreated
 * binds the views. The first page loads only after onActivityCreated has run and the fragment is
 * visible to the user, and only until one load has succeeded; a refresh can load it again at any
 * time. The callback stores the page counters the service reports, replaces the adapter items,
 * chooses which empty variant fits, and then calls setListShown to switch between the loading,
 * list and empty views. Subclasses change the behaviour by overriding the protected hooks.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.Utils;

import java.util.List;

public abstract class ItemListFragment<T> extends KidBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemAdapter.OnItemClickListener, ItemAdapter.OnItemLongClickListener {

    /**
     * Default number of items requested per page; getPageSize returns it unless a subclass
     * overrides it.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Container that holds both empty variants; setListShown toggles it, while beforeLoadDone
     * picks which child inside it is visible.
     */
    private View mEmptyView;
    private View mEmptyDataView, mEmptyNetView;
    private RecyclerView mRecycleView;
    private FrameLayout mFlLoadingView;
    private TextView mTvRefresh;

    private ItemAdapter<T> mAdapter;
    private ItemService<T> mService;
    private ServiceCallback<T> mInitCallback;
    private RecyclerView.AdapterDataObserver mDataSetObserver;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Page counters from the last successful first-page load; hasMore compares them, and their
     * base depends on isIndexFromOne.
     */
    protected int mCurrentPage;
    protected int mTotalPage;

    /**
     * Set in onDestroy; the callback and the data observer check it so that late results do not
     * touch released views.
     */
    private boolean mIsDestroyed;

    /**
     * True once the list or empty state has replaced the loading view; setListShown uses it so
     * that the fade runs only on a real change of state.
     */
    protected boolean mListShown;
    /**
     * Becomes true in onActivityCreated, and mHasLoadOnce becomes true after the first successful
     * load; together with the visibility hint they gate initData.
     */
    protected boolean mIsPrepared;
    protected boolean mHasLoadOnce;
    protected final int PAGE_SIZE_4_RECOMMEND = 6;
    /**
     * Starting page index sent to the service; which one is used depends on isIndexFromOne.
     */
    protected final int PAGE_INDEX_FROM_ZERO = 0;
    protected final int PAGE_INDEX_FROM_ONE = 1;

    public ItemListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any full data change reported by the adapter reveals the list or the empty view, and
        // animates only while the fragment is resumed.
        mDataSetObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (!mIsDestroyed && isAdded()) {
                    setListShown(true, isResumed());
                }
            }
        };

        // The adapter and the service come from the subclass and exist before any view does; the
        // fragment registers itself as the click and long-click listener.
        mAdapter = createAdapter();
        mAdapter.registerAdapterDataObserver(mDataSetObserver);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        mService = createService();

        // Builds the single callback that both initData and onRefresh pass to the service.
        buildCallback();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refresh_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.srf_layout);
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeResources(R.color._FF397E);
            mRefreshLayout.setOnRefreshListener(this);
            // Pull-to-refresh stays disabled unless a subclass overrides isRefreshEnable.
            mRefreshLayout.setEnabled(isRefreshEnable());
        }
        mEmptyView = view.findViewById(R.id.fl_list_empty);
        // Subclasses may swap the empty-data view through createEmptyView; the view returned is
        // the one beforeLoadDone shows for empty results and non-network failures.
        mEmptyDataView = createEmptyView((LinearLayout) view.findViewById(R.id.ll_list_empty));
        mEmptyNetView = view.findViewById(R.id.ll_list_empty_net);
        mRecycleView = view.findViewById(R.id.recycler_view);
        mRecycleView.setLayoutManager(createLayoutManager(getActivity()));
        mRecycleView.setItemAnimator(createItemAnimation());
        mRecycleView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled());
        mRecycleView.setAdapter(mAdapter);
        mFlLoadingView = view.findViewById(R.id.fl_loading_layout);
        mTvRefresh = view.findViewById(R.id.tv_refresh);
        bindListener();
    }

    private void bindListener() {
        // Tapping the refresh text reruns the first-page load through onRefresh, which still
        // requires the fragment to be visible and prepared.
        if (mTvRefresh != null) {
            mTvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist at this point, so the first load can start if the fragment is already
        // visible.
        mIsPrepared = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the views exist; initData then does nothing until mIsPrepared
        // is set, and onActivityCreated tries again.
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInVisible();
        }
    }

    private void initData() {
        if (getUserVisibleHint() && mIsPrepared && !mHasLoadOnce) {//已经prepare并且可见才进行加载
            getPageData(mInitCallback);
        }
    }

    protected void buildCallback() {
        mInitCallback = new ServiceCallback<T>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> data) {
                // Results that arrive after the fragment is destroyed or detached are dropped.
                if (mIsDestroyed || !isAdded()) {
                    return;
                }
                // The counters are stored before onInitSuccess because showFooterViewIfNeed reads
                // them through hasMore.
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onInitSuccess(data);
                // Passing false selects the empty-data view instead of the network-error view;
                // this only shows if the list turns out empty.
                beforeLoadDone(false);
                loadDone();
                // Set only on success, so a failed first load is tried again the next time the
                // fragment becomes visible.
                mHasLoadOnce = true;
            }

            @Override
            public void onFail(KidException e) {
                if (mIsDestroyed || !isAdded()) {
                    return;
                }
                // A network error shows the network-error variant and other failures show the
                // empty-data variant; items already shown are kept.
                beforeLoadDone(e.isNetError());
                loadDone();
            }
        };
    }

    private void onInitSuccess(List<T> data) {
        if (mIsDestroyed || !isAdded()) {
            return;
        }
        if (mAdapter != null) {
            // This callback loads the first page, also on refresh, so the page replaces the items
            // shown before instead of being appended to them.
            int oldCount = mAdapter.getItems().size();
            // Removal is notified before the new items are added, so the animator sees the old
            // rows leave and the new ones arrive.
            if (oldCount > 0) {
                mAdapter.clear();
                mAdapter.notifyItemRangeRemoved(0, oldCount);
            }
            if (data != null && !data.isEmpty()) {
                mAdapter.addItems(data);
            }
            showFooterViewIfNeed(data);
            if (data != null && !data.isEmpty()) {
                mAdapter.notifyItemRangeInserted(0, data.size());
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This compares the page numbers reported by the service. Page 2 of 3 has more; page 3 of 3
     * (index 2 when pages count from 0) does not.
     */
    protected boolean hasMore() {
        // When the service reports totalPage 0, this is false for either indexing.
        return mTotalPage > (isIndexFromOne() ? mCurrentPage : mCurrentPage + 1);
    }

    protected void beforeLoadDone(boolean isNetErr) {
        // Only one of the two empty variants is visible at a time; whether their container shows
        // at all is decided by setListShown.
        if (isNetErr) {
            hide(mEmptyDataView).show(mEmptyNetView);
        } else {
            hide(mEmptyNetView).show(mEmptyDataView);
        }
    }

    protected void loadDone() {
        if (mIsDestroyed || !isAdded()) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // Stops the refresh spinner first, then reveals the list or the empty view.
        setListShown(true, isResumed());
    }

    /**
     * Switches between the loading view and the content and returns this for chaining. For
     * example, the first call with shown true after 3 items loaded hides the loading and empty
     * views and fades in the list; a later call with shown true only picks list or empty again,
     * without animating.
     */
    public ItemListFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isAdded()) {
            return this;
        }
        // The state is unchanged, so there is no fade, but the choice between list and empty is
        // made again because the item count may have changed.
        if (shown == mListShown) {
            if (shown) {
                if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                    hide(mEmptyView).show(mRecycleView);
                } else {
                    hide(mRecycleView).show(mEmptyView);
                }
            }

            return this;
        }

        mListShown = shown;

        if (shown) {
            if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                hide(mFlLoadingView).hide(mEmptyView).fadeIn(mRecycleView, animate).show(mRecycleView);
            } else {
                hide(mFlLoadingView).hide(mRecycleView).fadeIn(mEmptyView, animate).show(mEmptyView);
            }
        } else {
            // Passing false brings back the loading view and hides both content views.
            hide(mRecycleView).hide(mEmptyView).fadeIn(mFlLoadingView, animate).show(mFlLoadingView);
        }
        return this;
    }

    /**
     * show and hide set visibility through Utils.setGone and return this so calls can chain.
     */
    private ItemListFragment<T> show(View view) {
        Utils.setGone(view, false);
        return this;
    }

    private ItemListFragment<T> hide(View view) {
        Utils.setGone(view, true);
        return this;
    }

    private ItemListFragment<T> fadeIn(View v, boolean animate) {
        if (v != null) {
            // Without animation, any running animation is cleared so the view appears at once.
            if (animate) {
                v.startAnimation(AnimationUtils
                        .loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                v.clearAnimation();
            }
        }
        return this;
    }

    protected void showFooterViewIfNeed(List<T> data) {
        // The footer shows only when this page had items and hasMore reports further pages; for
        // example, page 0 of 3 with 20 items shows it, while an empty page hides it.
        if (!mIsDestroyed && isAdded() && mAdapter != null && needShowFooter()) {
            boolean hasItems = data != null && !data.isEmpty();
            mAdapter.showFooterView(hasItems && hasMore());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 通过回调 统一处理加载数据成功、失败的情况
     *
     * @param callback
     */
    protected void getPageData(ServiceCallback<T> callback) {
        // Always asks for the first page, index 0 or 1 depending on isIndexFromOne.
        getPageData(isIndexFromOne() ? PAGE_INDEX_FROM_ONE : PAGE_INDEX_FROM_ZERO, callback);
    }

    protected void getPageData(int pageIndex, ServiceCallback<T> callback) {
        // The page size comes from getPageSize, and the service reports back through the callback.
        mService.getPageData(pageIndex, getPageSize(), callback);
    }

    @Override
    public void onRefresh() {
        // Same gate as initData but without mHasLoadOnce, so a refresh reloads even after a
        // successful load.
        if (getUserVisibleHint() && mIsPrepared) {
            getPageData(mInitCallback);
        }
    }

    protected void onUserVisible() {
        initData();
    }

    protected void onUserInVisible() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is looked up through getAdapter, so subclasses receive both the position and
        // the item.
        onListItemClick(position, getAdapter().getItem(position));
    }

    protected void onListItemClick(int pos, T data) {

    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns the subclass result; the default is false, which reports the long click as not
        // handled.
        return onListItemLongClick(position, getAdapter().getItem(position));
    }

    protected boolean onListItemLongClick(int pos, T data) {
        return false;
    }

    protected boolean hasDestroyed() {
        return mIsDestroyed;
    }

    protected boolean isRefreshEnable() {
        return false;
    }

    protected boolean needShowFooter() {
        return true;
    }

    protected boolean isIndexFromOne() {
        return false;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    protected abstract ItemAdapter<T> createAdapter();

    /**
     * Hook for a custom empty-data view; the default keeps the LinearLayout from the layout.
     */
    protected View createEmptyView(LinearLayout emptyView) {
        return emptyView;
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemAnimator createItemAnimation() {
        return new DefaultItemAnimator();
    }

    protected boolean isVerticalScrollBarEnabled() {
        return false;
    }

    protected abstract ItemService<T> createService();

    protected RecyclerView getRecyclerView() {
        return mRecycleView;
    }

    protected ItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so that callbacks still pending on the service stop touching views.
        mIsDestroyed = true;
        if (mDataSetObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataSetObserver);
        }

        if (mRecycleView != null) {
            mRecycleView.clearAnimation();
        }

        if (mEmptyView != null) {
            mEmptyView.clearAnimation();
        }

        if (mFlLoadingView != null) {
            mFlLoadingView.clearAnimation();
        }

        // References are dropped so that pending work cannot keep the views alive; after this,
        // getAdapter and getRecyclerView return null.
        mDataSetObserver = null;
        mAdapter.setOnItemClickListener(null);
        mAdapter.setOnItemLongClickListener(null);
        if (mRecycleView != null) {
            mRecycleView.clearOnScrollListeners();
        }
        mAdapter = null;
        mService = null;
        mRecycleView = null;
        mRefreshLayout = null;
    }
}
