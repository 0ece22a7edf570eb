/*
 * Sends the first load, each pull-to-refresh and each load-more through request, which wraps the
 * caller's callback. On success the wrapper records the delivered page and clears the adapter for
 * page 1, so a refresh replaces the list. It then hands the rows on and enables load-more only
 * when they are non-empty. The page field is the only state shared between calls, and it moves
 * only on a success while a view is attached.
 */
package com.quarinex.common.base.refresh;

import android.support.v7.widget.RecyclerView;

import com.quarinex.adapter.listeners.IAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 列表加载，下拉刷新、上拉加载下一页：a refresh replaces the list with page 1, a load appends the
 * next page, and an empty page turns loading more off.
 */
public abstract class BaseRecyclerRefreshPresenter<V extends BaseRecyclerRefreshContact.View, Model>
        extends BaseRecyclerListPresenter<V, Model> implements BaseRecyclerRefreshContact.Presenter<Model> {

    /**
     * Last page delivered successfully. It stays 0 until the first success, so a load-more before
     * any load asks for page 1.
     */
    private int page;

    @Override
    public void requestData(RequestCallback<Model> callback) {
        request(1, callback, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        request(1, new Callback(), refreshLayout::finishRefresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 2 has arrived, page is 2 and this asks for page 3.
        request(page + 1, new Callback(), refreshLayout::finishLoadMore);
    }

    private void request(final int next, final RequestCallback<Model> callback, final Runnable finish) {
        requestData(next, new RequestCallback<Model>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(List<Model> list) {
                // This runs before the attachment check, so the refresh or load spinner stops even
                // when the view is gone.
                if (finish != null) finish.run();
                if (!isViewAttached()) return;
                // A failed load-more leaves page unchanged, so the next attempt asks for the same
                // page again.
                page = next;
                RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
                // The adapter is cleared before the rows are handed on, so page 1 lands in an
                // empty list; adapters that are not IAdapter are left as they are.
                if (next == 1 && adapter instanceof IAdapter) {
                    ((IAdapter) adapter).clear();
                }
                callback.onSuccess(list);
                // A null or empty page turns load-more off, for example the empty page 4 of the
                // sample list.
                getView().setEnableLoadMore(list != null && !list.isEmpty());
            }

            @Override
            public void onFail(String msg) {
                if (finish != null) finish.run();
                callback.onFail(msg);
            }
        });
    }
}
