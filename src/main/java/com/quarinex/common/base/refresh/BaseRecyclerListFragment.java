/*
 * Base fragment for a single list screen: it uses the common_activity_recycler_list layout, whose
 * views fill the annotated fields, and once the view is created it installs the adapter that the
 * subclass builds in createRecyclerAdapter, on a vertical LinearLayoutManager. The presenter type
 * is tied to the same Model as the list. A custom title view can replace the default title bar,
 * and the state layout can be switched on or off.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.R;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;

/**
 * BaseRecyclerListFragment 通用列表类，仅提供最基础的列表样式以及通用的状态布局处理
 * 使用者只需要实现 createRecyclerAdapter 并实现请求实现
 */
public abstract class BaseRecyclerListFragment<V extends BaseRecyclerListContact.View, P extends BaseRecyclerListPresenter<V, Model>, Model>
        extends BSBaseFragment<V, P> implements BaseRecyclerListContact.View {

    @BindView(R.id.tbl_title)
    TitleBarLayout tblTitle;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.st_state_layout)
    IStateLayout stStateLayout;

    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;

    /**
     * Holds the adapter from the last setRecyclerAdapter call; null when createRecyclerAdapter
     * returned null.
     */
    RecyclerView.Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_recycler_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, so createRecyclerAdapter is called once for each view
        // creation.
        setRecyclerAdapter(this.rvContent);
    }

    @Override
    public void setRecyclerAdapter(RecyclerView rvContent) {
        // The rvContent parameter is not used; the method always works on the bound field.
        adapter = createRecyclerAdapter();
        // With no adapter the RecyclerView gets no layout manager either, and getRecyclerAdapter
        // returns null.
        if (adapter == null) {
            return;
        }
        this.rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        this.rvContent.setAdapter(adapter);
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
    public void setCustomTitleLayout(View titleView) {
        if (titleView == null) {
            return;
        }
        // addView throws if titleView already has a parent, so it is removed from that parent
        // first. Its siblings stay.
        ViewGroup viewGroup = (ViewGroup) titleView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(titleView);
        }
        // The default title bar is hidden, and the custom view is appended after any children
        // llTitleContent already has.
        tblTitle.setVisibility(View.GONE);
        llTitleContent.addView(titleView);
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
        // Delegates to the bound state layout, so this needs the view bindings to be in place.
        stStateLayout.setEnableStateLayout(enable);
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return tblTitle;
    }
}
