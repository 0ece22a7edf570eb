/*
 * Contract for the transfer-in list screen: the view handles adapter setup, type-to-view
 * registration, refreshes, state layout and an edit hint, and the presenter receives a search
 * condition.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface TransferInListsContact {

    interface View extends BSBaseView {

        void update();

        void registerView(Class dataCls, Class viewCls);

        void setAdapter(List<Object> list);

        IStateLayout getStateLayout();


        void updateEditHint(String billNum);


    }

    interface Presenter {

        void setCondition(String condition);

    }
}
