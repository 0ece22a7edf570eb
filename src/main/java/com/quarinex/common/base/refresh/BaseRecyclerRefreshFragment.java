/*
 * Hosts a list that can be pulled to refresh and loads its next page at the end, with one refresh
 * layout driving both. After the base class sets up the view, the fragment registers itself as
 * that layout's refresh and load-more listener and passes each event to the presenter. The
 * presenter then uses the getters and toggles here to reach the layout and switch refresh or
 * load-more on and off.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quarinex.common.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The list fragment pulled to refresh and loading its next page at the end; refresh and load-more
 * events go to the presenter.
 */
public abstract class BaseRecyclerRefreshFragment<V extends BaseRecyclerRefreshContact.View, P extends BaseRecyclerRefreshPresenter<V, Model>, Model>
        extends BaseRecyclerListFragment<V, P, Model> implements BaseRecyclerRefreshContact.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * ButterKnife fills this from the view with id srl_layout, so any layout returned by
     * getLayoutId must contain that id.
     */
    @BindView(R.id.srl_layout)
    RefreshLayout srlLayout;

    @Override
    public int getLayoutId() {
        // Subclasses that return another layout must still include a refresh layout with id
        // srl_layout.
        return R.layout.common_activity_recycler_refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both listeners are set after super.onViewCreated, so the base setup has run before any
        // pull can reach onRefresh or onLoadMore.
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.onLoadMore(refreshLayout);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // Footer-follow is switched together with load-more, so both change at once when the
        // presenter turns loading off after an empty page.
        srlLayout.setEnableFooterFollowWhenLoadFinished(enable);
        srlLayout.setEnableLoadMore(enable);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        srlLayout.setEnableRefresh(enable);
    }
}
