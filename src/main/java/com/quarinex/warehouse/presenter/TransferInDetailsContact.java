/*
 * Declares the contract between a transfer-in details screen and its presenter: the view registers
 * row types, shows lists, state and warnings, and the presenter chooses an order, filters goods
 * and submits.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;

import java.util.List;

public interface TransferInDetailsContact {
    interface View extends BSBaseView {
        void registerView(Class<?> modeClass, Class<?> viewClass);

        void setAdapter(List<Object> list);

        void update();

        IStateLayout getStateLayout();

        void showExitWaring();

        void showWaring(String message, IBaseConfirmDialogListener listener);

        void updateEditHint(String hint);
    }

    /**
     * Actions triggered by the screen; their implementations are not part of this interface.
     */
    interface Presenter {
        void chooseOrder();

        void filterGoods(String goodsKey);

        void submitTransferIn();

    }
}
