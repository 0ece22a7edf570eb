/*
 * Groups the presenter and view contracts of the recycler list screens: the presenter fetches data
 * through a RequestCallback and reports whether the state layout is used, while the view exposes
 * the list, its adapter, the title bar and the state layout.
 */
package com.quarinex.common.base.refresh;

import android.support.v7.widget.RecyclerView;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public interface BaseRecyclerListContact {

    interface Presenter<Model> {
        /**
         * Results arrive through the callback rather than a return value, so a request can
         * complete later.
         */
        void requestData(RequestCallback<Model> callback);

        boolean isEnableStateLayout();
    }

    interface View extends BSBaseView {
        RecyclerView.Adapter createRecyclerAdapter();

        void setRecyclerAdapter(RecyclerView rvContent);

        RecyclerView getRecyclerView();

        RecyclerView.Adapter getRecyclerAdapter();

        void setCustomTitleLayout(android.view.View titleView);

        IStateLayout getStateLayout();

        void setEnableStateLayout(boolean enable);

        TitleBarLayout getTitleBarLayout();
    }
}
