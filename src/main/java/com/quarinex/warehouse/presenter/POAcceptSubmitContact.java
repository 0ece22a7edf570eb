/*
 * Contract between the batch-entry screen and its presenter: the view owns the state layout and an
 * adapter over the presenter's list, and the presenter adds batch rows and saves them.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface POAcceptSubmitContact {
    interface View extends BSBaseView {

        IStateLayout getStateLayout();

        void setAdapter(List<Object> list);

        void update();

        void registerView(Class clazz, Class holder);

        void updateEditHint(String hint);
    }


    interface Presenter {
        void addBatchNum();


        void save();
    }
}
