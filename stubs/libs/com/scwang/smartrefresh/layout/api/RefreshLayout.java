/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh), which no registry
 * serves under this package: the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Ends the refresh that the listener was told of. */
    RefreshLayout finishRefresh();

    /** Ends the load that the listener was told of. */
    RefreshLayout finishLoadMore();
}
