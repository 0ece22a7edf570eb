/*
 * Contract for the purchase-order list screen: the view supplies the state layout and an adapter
 * over the presenter's list, and the presenter accepts a search condition.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface POListsContact {
    interface View extends BSBaseView {

        IStateLayout getStateLayout();

        void setAdapter(List<Object> list);

        void update();

        void registerView(Class clazz, Class holder);

        void updateEditHint(String hint);

    }


    interface Presenter {
        void setCondition(String condition);
    }
}
