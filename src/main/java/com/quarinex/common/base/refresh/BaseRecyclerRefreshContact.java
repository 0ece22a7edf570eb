package com.quarinex.common.base.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A list that is also pulled to refresh and loads its next page at the end.
 */
public interface BaseRecyclerRefreshContact {

    interface Presenter<Model> extends BaseRecyclerListContact.Presenter<Model> {
        /**
         * Loads page page (the first is 1).
         */
        void requestData(int page, RequestCallback<Model> callback);

        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    interface View extends BaseRecyclerListContact.View {
        RefreshLayout getRefreshLayout();

        void setEnableLoadMore(boolean enable);

        void setEnableRefresh(boolean enable);
    }
}
