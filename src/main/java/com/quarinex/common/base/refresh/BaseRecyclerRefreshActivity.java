/*
 * Activity base that binds a title bar, a pull-to-refresh layout, a recycler view and a state
 * layout from one shared layout. It also passes refresh and load-more gestures on to its
 * presenter. onCreate first registers the activity as both refresh listeners and then installs the
 * adapter the subclass creates. The presenter reaches these views through the getters and toggles
 * the refresh, load-more and state-layout features through the setters.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.R;
import com.quarinex.common.R2;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseRecyclerRefreshActivity<V extends BaseRecyclerRefreshContact.View, P extends BaseRecyclerRefreshPresenter<V, Model>, Model> extends BSBaseActivity<V, P>
        implements BaseRecyclerRefreshContact.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    @BindView(R2.id.srl_layout)
    RefreshLayout srlLayout;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.st_state_layout)
    IStateLayout stStateLayout;
    @BindView(R2.id.ll_title_content)
    LinearLayout llTitleContent;
    /**
     * Holds whatever createRecyclerAdapter returned, and may be null. getRecyclerAdapter hands
     * this same instance to the presenter.
     */
    RecyclerView.Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_recycler_refresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        setRecyclerAdapter(rvContent);
    }

    @Override
    public void setRecyclerAdapter(RecyclerView recyclerView) {
        adapter = createRecyclerAdapter();
        // With no adapter, the recycler view gets neither a layout manager nor an adapter, and
        // getRecyclerAdapter returns null.
        if (adapter == null) return;
        // Items are always laid out as a vertical linear list here.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void setCustomTitleLayout(android.view.View view) {
        if (view == null) {
            return;
        }
        // A view that still has a parent cannot be added again. Only this view is detached from
        // the old parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // The custom view takes the place of the default title bar, which is hidden rather than
        // removed, so getTitleBarLayout still returns it.
        tblTitle.setVisibility(View.GONE);
        llTitleContent.addView(view);
    }

    /**
     * The presenter is cast to the raw type before the call, and the refresh layout passes
     * straight through to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((BaseRecyclerRefreshPresenter) mPresenter).onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((BaseRecyclerRefreshPresenter) mPresenter).onLoadMore(refreshLayout);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // The footer-follow flag is switched together with load more, so both change as a pair.
        srlLayout.setEnableFooterFollowWhenLoadFinished(enable);
        srlLayout.setEnableLoadMore(enable);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        srlLayout.setEnableRefresh(enable);
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
        stStateLayout.setEnableStateLayout(enable);
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return tblTitle;
    }
}
