/*
 * Contract for the transfer-in submit screen: the view handles adapter setup, type-to-view
 * registration, refreshes, state layout and an edit hint, and the presenter exposes save and
 * addBatchNum.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface TransferInSubmitContact {
    interface View extends BSBaseView {

        void update();

        void registerView(Class dataCls, Class viewCls);

        void setAdapter(List<Object> list);

        IStateLayout getStateLayout();

        void updateEditHint(String billNum);
    }

    interface Presenter {

        void save();

        void addBatchNum();

    }
}
