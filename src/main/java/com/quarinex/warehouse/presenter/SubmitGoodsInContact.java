/*
 * Declares the contract between a goods-in submission screen and its presenter. The View offers
 * two list adapters with their item-view registration, resets for the barcode, target-location and
 * goods-code inputs, warning dialogs, a state layout and a map of rejected location codes. The
 * Presenter takes a target location code, a goods key to search, and the submit action.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;

import java.util.List;
import java.util.Map;

public interface SubmitGoodsInContact {
    interface View extends BSBaseView {
        void update();

        void resetBarcode();

        void showExitWaring();

        void setAdapter(List<Object> list);

        void setGoodsAdapter(List<Object> list);

        void showWaring(String message, IBaseConfirmDialogListener listener);

        void resetTLocationCode();

        void resetGoodsCode();

        IStateLayout getStateLayout();

        /**
         * Keys are location codes the presenter refuses; SubmitGoodsInPresenter shows the mapped
         * value beside the code in its error dialog.
         */
        Map<String, String> getInvalidLocationCode();

        void updateEditHint(String str);

        void registerView(Class modelClz, Class cls);

        void registerGoodsView(Class modelClz, Class cls);
    }

    interface Presenter {
        void submitGoodsIn();

        void setTLocationCode(String location_code);

        void getGoodsLists(String goods_code);
    }
}
