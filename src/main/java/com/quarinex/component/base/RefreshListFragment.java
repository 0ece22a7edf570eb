/*
 * The fragment form of refresh and scroll-to-end paging, with the same flag, page counters and two
 * callbacks as the activity form. Most steps also stop when the fragment is destroyed or no longer
 * attached. Subclasses can move the paging threshold through setPreLoad and hook onRefreshStart
 * and onRefreshDone around refresh requests. Refresh runs only while the fragment is visible and
 * prepared. Until a first load has happened, refresh goes through the base class rather than the
 * refresh callback. Refresh results reach the adapter as range notifications, not a full data-set
 * change.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.internal.KWInternal;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class RefreshListFragment<T> extends ItemListFragment<T> {

    /**
     * Set when a more-load begins and cleared in loadDone, so only one next-page request runs at a
     * time.
     */
    private boolean mLoadMore;
    private ServiceCallback<T> mRefreshCallback;
    private ServiceCallback<T> mMoreCallback;

    @Override
    protected boolean isRefreshEnable() {
        return true;
    }

    @Override
    protected boolean isVerticalScrollBarEnabled() {
        return true;
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        // A layout manager other than LinearLayoutManager is skipped rather than cast. With
        // setPreLoad unchanged, 10 children shown from position 30 of 40 items gives 40 >= 40, so
        // the next page loads.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (hasDestroyed() || !isAdded()) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mLoadMore) {
                        return;
                    }
                    if (!hasMore()) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if ((visibleItemCount + firstVisibleItem) >= setPreLoad(totalItemCount)) {
                            mLoadMore = true;
                            loadMore();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Returns the count that the first visible position plus the visible child count must reach; a
     * subclass returning totalItemCount - 5 would start loading five items before the end.
     */
    protected int setPreLoad(int totalItemCount) {
        return totalItemCount;
    }

    /**
     * Adds the scroll listener once the base class has created the view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getRecyclerView().addOnScrollListener(mOnScrollListener);
    }

    /**
     * Lets other code start a refresh request with this fragment's refresh callback; it is null
     * until buildCallback has run.
     */
    public ServiceCallback<T> getRefreshCallback() {
        return mRefreshCallback;
    }

    @Override
    protected void buildCallback() {
        super.buildCallback();
        mRefreshCallback = new ServiceCallback<T>() {
            // Only refreshes call onRefreshStart from onStart; the more callback's onStart does
            // nothing.
            @Override
            public void onStart() {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                onRefreshStart();
            }

            // The page counters are stored before the adapter update, so the next loadMore asks
            // for the page after this one; onRefreshDone runs after loadDone on success and
            // failure alike.
            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> data) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onRefreshSuccess(data);
                beforeLoadDone(false);
                loadDone();
                onRefreshDone();
            }

            @Override
            public void onFail(KidException e) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                beforeLoadDone(e.isNetError());
                loadDone();
                onRefreshDone();
            }


        };
        mMoreCallback = new ServiceCallback<T>() {

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> data) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onMoreSuccess(data);
                beforeLoadDone(false);
                loadDone();
            }

            @Override
            public void onFail(KidException e) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                // mLoadMore is cleared here and again by loadDone, so a failed more-load lets the
                // next idle scroll retry.
                mLoadMore = false;
                beforeLoadDone(e.isNetError());
                loadDone();
            }

            @Override
            public void onStart() {
            }

        };
    }

    /**
     * Old rows are removed with a range notification for the old count, then new rows are inserted
     * at position 0. For example, 10 old and 20 new rows give a removal of 10 from 0, then an
     * insertion of 20 at 0. A null or empty reply sends a full data-set change instead.
     */
    private void onRefreshSuccess(List<T> data) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount > 0) {
            adapter.clear();
            adapter.notifyItemRangeRemoved(0, itemCount);
        }
        if (data != null && !data.isEmpty()) {
            adapter.addItems(data);
        }
        showFooterViewIfNeed(data);
        if (data != null && !data.isEmpty())
            adapter.notifyItemRangeInserted(0, data.size());
        else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends and then redraws the whole adapter, unlike refresh, which uses range notifications.
     */
    private void onMoreSuccess(List<T> data) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (data != null && !data.isEmpty())
            adapter.addItems(data);
        showFooterViewIfNeed(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the page after the last one received and routes the reply to mMoreCallback, which
     * appends it.
     */
    private void loadMore() {
        getPageData(mCurrentPage + 1, mMoreCallback);
        reportEventRorMall();
    }

    @Override
    protected void loadDone() {
        super.loadDone();
        mLoadMore = false;
    }

    protected void onRefreshDone() {
    }

    protected void onRefreshStart() {
        // do nothing

    }

    @Override
    public void onRefresh() {
        //只处理前台可见页面的请求
        if (getUserVisibleHint() && mIsPrepared) {
            // After a first load, refresh uses mRefreshCallback so the refresh hooks and range
            // updates apply; before that the base class does the load.
            if (mHasLoadOnce) {
                getPageData(mRefreshCallback);
            } else {
                super.onRefresh();
            }
        }
    }

    /**
     * Removes and drops the listener before the base teardown, so no scroll event starts a load
     * after destruction; the null check makes a second call harmless.
     */
    @Override
    public void onDestroy() {
        if (mOnScrollListener != null) {
            getRecyclerView().removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = null;
        }
        super.onDestroy();
    }

    /**
     * No scheduler is set, so the tracking call runs at once on the calling thread; any error goes
     * to the empty error consumer.
     */
    private void reportEventRorMall() {
        Observable.just("20036")
                .map(new Function<String, Boolean>() {

                    @Override
                    public Boolean apply(String description) throws Exception {
                        KWInternal.getInstance().getTrackClient().trackPageOnClick(description, null);

                        return true;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
}
