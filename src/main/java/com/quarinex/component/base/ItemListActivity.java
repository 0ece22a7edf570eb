/*
 * Deprecated activity base that shows a paged list with a title, optional pull-to-refresh, a
 * loading overlay, and separate empty views for no data and for network failure. onCreate runs
 * init, which builds the adapter, service and callback; then initView, which binds the layout and
 * gives the adapter to the RecyclerView; then initData, which asks the service for the first page.
 * That order is needed because each step uses what the one before it built. The callback stores
 * the page counters, replaces the adapter contents and switches views through setListShown.
 * Results that arrive after onDestroy are dropped.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.Utils;

import java.util.List;

@Deprecated
public abstract class ItemListActivity<T> extends KidBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        ItemAdapter.OnItemClickListener,
        ItemAdapter.OnItemLongClickListener {

    /**
     * Page size sent with every request.
     */
    private final int PAGE_SIZE = 20;//每页数量
    protected final int PAGE_INDEX_FROM_ZERO = 0;//从0页开始加载数据
    protected final int PAGE_INDEX_FROM_ONE = 1;//从1页开始加载数据
    /**
     * Page counters copied from the last successful response and read by hasMore.
     */
    protected int mTotalPage;
    protected int mCurrentPage;

    private ItemService<T> mService;
    private ServiceCallback<T> mInitCallback;
    private ItemAdapter<T> mAdapter;
    /**
     * Fires on every notifyDataSetChanged, so any change to the data also re-runs the choice
     * between the list and the empty view.
     */
    private RecyclerView.AdapterDataObserver mDataSetObserver;
    private RecyclerView mRecycleView;
    private SwipeRefreshLayout mRefreshLayout;
    private FrameLayout mFlLoading;
    /**
     * mEmptyView is the container that holds both the no-data view and the no-network view.
     */
    private View mEmptyView, mEmptyDataView, mEmptyNetView;//空布局(全部|无数据view|无网view)
    private boolean mIsDestroyed;
    /**
     * Tracks whether the list or empty state is showing instead of the loading overlay. It starts
     * false, so the first load result fades the content in.
     */
    private boolean mListShown;
    /**
     * Used as the animate flag, so fades run only while the activity is in the foreground.
     */
    private boolean mResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        init();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    protected void init() {
        mDataSetObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                setListShown(true, mResumed);
            }
        };
        mAdapter = createAdapter();
        mAdapter.registerAdapterDataObserver(mDataSetObserver);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mService = createService();
        buildCallback();
    }

    protected void initView() {
        mRefreshLayout = findViewById(R.id.srf_layout);
        mRefreshLayout.setColorSchemeResources(R.color._FF397E);
        mRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is off unless a subclass overrides isRefreshEnable.
        mRefreshLayout.setEnabled(isRefreshEnable());

        mEmptyView = findViewById(R.id.fl_list_empty);
        // A subclass may return a different no-data view. The returned view is the one
        // beforeLoadDone shows and hides.
        mEmptyDataView = createEmptyView(findViewById(R.id.ll_list_empty));
        mEmptyNetView = findViewById(R.id.ll_list_empty_net);
        mFlLoading = findViewById(R.id.fl_loading_layout);

        mRecycleView = findViewById(R.id.recycler_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled());
        mRecycleView.setAdapter(mAdapter);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(createTitle());

        bindListener();
    }

    private void bindListener() {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        View refresh = findViewById(R.id.tv_refresh);
        // An optional refresh control in the layout reloads the first page, the same as a
        // pull-to-refresh.
        if (refresh != null) {
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    private void initData() {
        // Always asks for the first page, so a refresh restarts paging and the success path
        // replaces the list.
        getPageData(mInitCallback);
    }

    protected void buildCallback() {
        mInitCallback = new ServiceCallback<T>() {

            @Override
            public void onStart() {
                //empty,ignored child
            }

            @Override
            public void onSuccess(int newestPageIndex, int allPageCount, List<T> object) {
                // The activity may be destroyed while a request is still running, so late results
                // are ignored.
                if (mIsDestroyed) {
                    return;
                }
                mCurrentPage = newestPageIndex;
                mTotalPage = allPageCount;
                onInitSuccess(object);
                beforeLoadDone(false);
                loadDone();
            }

            @Override
            public void onFail(KidException e) {
                if (mIsDestroyed) {
                    return;
                }
                // On failure the adapter contents stay as they are. Only the empty view changes:
                // the no-network view for network errors and the no-data view for anything else.
                beforeLoadDone(e.isNetError());
                loadDone();
            }
        };
    }

    private void onInitSuccess(List<T> data) {
        if (mIsDestroyed || mAdapter == null) return;
        // 首页数据替换已有数据，避免刷新时重复
        mAdapter.clear();
        if (data != null && !data.isEmpty()) {
            mAdapter.addItems(data);
        }
        // Works out the footer before the final notify, so the redrawn list already includes or
        // leaves out the footer row.
        showFooterViewIfNeed(data);
        mAdapter.notifyDataSetChanged();
    }

    protected boolean hasMore() {
        // With zero-based pages, current 0 and total 3 gives 3 > 1, so there are more pages. With
        // one-based pages, current 3 and total 3 gives 3 > 3, so there are none.
        return mTotalPage > (isIndexFromOne() ? mCurrentPage : mCurrentPage + 1);
    }

    protected void beforeLoadDone(boolean hasNetError) {//在loadDone调用之前，子类可重写此方法
        if (hasNetError) {//无网视图
            hide(mEmptyDataView).show(mEmptyNetView);
        } else {//无数据
            hide(mEmptyNetView).show(mEmptyDataView);
        }
    }

    protected void loadDone() {// when data load finished
        if (mIsDestroyed || mRefreshLayout == null) return;
        mRefreshLayout.setRefreshing(false);
        setListShown(true, mResumed);
    }

    public ItemListActivity<T> setListShown(boolean shown, boolean animate) {
        // If the state is unchanged, it only re-chooses between the list and the empty view,
        // without animating or touching the loading overlay.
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
                hide(mFlLoading).hide(mEmptyView).fadeIn(mRecycleView, animate).show(mRecycleView);
            } else {
                hide(mFlLoading).hide(mRecycleView).fadeIn(mEmptyView, animate).show(mEmptyView);
            }
        } else {
            // Hiding the list brings back the loading overlay in place of both the list and the
            // empty view.
            hide(mRecycleView).hide(mEmptyView).fadeIn(mFlLoading, animate).show(mFlLoading);
        }
        return this;
    }

    private ItemListActivity<T> show(View v) {
        Utils.setGone(v, false);
        return this;
    }

    private ItemListActivity<T> hide(View v) {
        Utils.setGone(v, true);
        return this;
    }

    /**
     * When animate is false, any running animation is cleared so the view appears at once.
     */
    private ItemListActivity<T> fadeIn(View v, boolean animate) {
        if (v != null) {
            if (animate) {
                v.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            } else {
                v.clearAnimation();
            }
        }
        return this;
    }

    protected void showFooterViewIfNeed(List<T> data) {
        if (mIsDestroyed || mAdapter == null) return;
        // The footer shows only when the response held at least 10 items and hasMore holds. For
        // example, 20 items on page 0 of 3 shows it, and 8 items never does.
        boolean show = data != null && data.size() >= 10;
        mAdapter.showFooterView(show && hasMore());
        mAdapter.notifyDataSetChanged();
    }

    protected void getPageData(ServiceCallback<T> callback) {
        // The first page is 1 or 0, depending on isIndexFromOne.
        getPageData(isIndexFromOne() ? PAGE_INDEX_FROM_ONE : PAGE_INDEX_FROM_ZERO, callback);
    }

    protected void getPageData(int pageIndex, ServiceCallback<T> callback) {
        mService.getPageData(pageIndex, PAGE_SIZE, callback);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the clicked item to the subclass. Footer taps never get here because the footer
        // holder has no listener.
        onListItemClick(position, getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return onListItemLongClick(position, getAdapter().getItem(position));
    }

    protected void onListItemClick(int position, T item) {

    }

    protected boolean onListItemLongClick(int position, T item) {
        return false;
    }

    /**
     * Pages count from zero unless a subclass overrides this.
     */
    protected boolean isIndexFromOne() {//从1开始还是从0开始
        return false;
    }

    protected boolean hasDestroyed() {
        return mIsDestroyed;
    }

    protected boolean isRefreshEnable() {
        return false;
    }

    protected boolean isVerticalScrollBarEnabled() {
        return false;
    }

    protected abstract String createTitle();

    protected abstract ItemService<T> createService();

    protected abstract ItemAdapter<T> createAdapter();

    @SuppressWarnings("unused")
    protected View createEmptyView(LinearLayout llEmpty) {
        return llEmpty;
    }

    protected ItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    protected RecyclerView getListView() {
        return mRecycleView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so that callbacks from requests still in flight return early from now on.
        mIsDestroyed = true;
        if (mDataSetObserver != null) {
            // The observer is unregistered and the listeners are cleared so the adapter keeps no
            // references back to this activity.
            mAdapter.unregisterAdapterDataObserver(mDataSetObserver);
        }
        mDataSetObserver = null;
        mAdapter.setOnItemClickListener(null);
        mAdapter.setOnItemLongClickListener(null);
        mAdapter = null;
        mService = null;
        mRecycleView = null;
        mRefreshLayout = null;
    }
}
