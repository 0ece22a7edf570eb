/*
 * Contract between the purchase-order detail screen and its presenter: the view shows state, the
 * list and warning dialogs, while the presenter picks another order, submits the receipt and
 * filters lines by a goods key.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;

import java.util.List;

public interface PODetailsContact {
    interface View extends BSBaseView {

        IStateLayout getStateLayout();

        void setAdapter(List<Object> list);

        void update();

        void registerView(Class clazz, Class holder);

        void updateEditHint(String hint);

        void showWaring(String msg , IBaseConfirmDialogListener listener);

        void showExitWaring();
    }


    interface Presenter {

        void chooseOrder();

        void submitPOAcceptIn();

        void filterGoods(String key);
    }
}
