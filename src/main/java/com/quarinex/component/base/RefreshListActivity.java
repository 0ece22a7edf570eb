/*
 * Adds pull-to-refresh and scroll-to-end paging to a list activity. A scroll listener asks for the
 * next page when scrolling stops with the end of the list in view, more pages remain and no page
 * load is running. Refresh and more-loads each have their own callback. Both store the current and
 * total page from the reply; the refresh callback replaces the adapter contents while the more
 * callback appends. Both then finish through beforeLoadDone and loadDone, which clears the loading
 * flag. Each more-load also sends a click tracking event.
 */
package com.quarinex.component.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.internal.KWInternal;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class RefreshListActivity<T> extends ItemListActivity<T> {

    private ServiceCallback<T> mMoreCallback;
    private ServiceCallback<T> mRefreshCallback;
    /**
     * Set when a more-load starts and cleared in loadDone, so only one next-page request runs at a
     * time.
     */
    private boolean mLoadMore;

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

        // Acts only when scrolling settles. For example, with 20 items, first visible position 12
        // and 8 children laid out, 12 + 8 = 20 reaches the total, so the next page is requested.
        // The layout manager is cast to LinearLayoutManager, so the list must use one.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The listener can still fire after teardown starts, so a destroyed activity starts no
            // loads.
            if (hasDestroyed()) {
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
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        mLoadMore = true;
                        loadMore();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Adds the scroll listener after the base class has set up the list view.
     */
    protected void initView() {
        super.initView();
        getListView().addOnScrollListener(mOnScrollListener);
    }

    /**
     * Both callbacks check hasDestroyed first because replies can arrive after the activity is
     * gone. On success, mCurrentPage is stored before the adapter update, so the next loadMore
     * asks for the page after the one just received.
     */
    @Override
    protected void buildCallback() {
        super.buildCallback();
        mRefreshCallback = new ServiceCallback<T>() {

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> data) {
                if (hasDestroyed()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = totalPage;
                onRefreshSuccess(data);
                beforeLoadDone(false);
                loadDone();
            }

            @Override
            public void onFail(KidException e) {
                if (hasDestroyed()) {
                    return;
                }
                // On failure the page counters stay as they were, so a later scroll retries the
                // same next page; beforeLoadDone is told whether the failure was a network error.
                beforeLoadDone(e.isNetError());
                loadDone();
            }

            @Override
            public void onStart() {
            }

        };
        mMoreCallback = new ServiceCallback<T>() {

            @Override
            public void onSuccess(int currentPage, int totalPage, List<T> data) {
                if (hasDestroyed()) {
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
                if (hasDestroyed()) {
                    return;
                }
                beforeLoadDone(e.isNetError());
                loadDone();
            }

            @Override
            public void onStart() {
            }

        };
    }

    /**
     * Clears the adapter before adding, so a null or empty reply leaves the list empty;
     * showFooterViewIfNeed sees the reply exactly as received, null included.
     */
    private void onRefreshSuccess(List<T> data) {
        if (hasDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.clear();
        if (data != null && !data.isEmpty()) {
            adapter.addItems(data);
        }
        showFooterViewIfNeed(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends without clearing; an empty reply adds nothing but still updates the footer and
     * redraws the list.
     */
    private void onMoreSuccess(List<T> data) {
        if (hasDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            adapter.addItems(data);
        }
        showFooterViewIfNeed(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getPageData(mRefreshCallback);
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

    /**
     * Removes and drops the listener before the base teardown, so no scroll event starts a load on
     * a destroyed activity; the null check makes a second call harmless.
     */
    @Override
    protected void onDestroy() {
        if (mOnScrollListener != null) {
            getListView().removeOnScrollListener(mOnScrollListener);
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
