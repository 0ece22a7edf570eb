/*
 * Declares the contract for a location-move screen between its view and presenter. The View
 * supplies source and target location codes, a modification flag, focus and reset calls for the
 * scanned fields, list adapters, warning dialogs and a map of rejected location codes. The
 * Presenter takes source and target codes, each answered with a boolean, plus a goods-key search
 * and the submit action.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;

import java.util.List;
import java.util.Map;

public interface SubmitLocationMoveContact {
    interface View extends BSBaseView {

        void setAdapter(List<Object> list);

        void update();

        IStateLayout getStateLayout();

        String getSLocationCode();

        String getTLocationCode();

        boolean isModify();

        void focusGoodsCode();

        void resetTLocationCode();

        void resetSLocationCode();

        void resetLocationCode();

        void resetGoodsCode();

        void showWaring(String message, IBaseConfirmDialogListener listener);

        void showExitWaring();

        void setGoodsAdapter(List<Object> list);

        void updateEditHint(String str);

        Map<String, String> getInvalidLocationCode();

        void registerView(Class modelClz, Class cls);

        void registerGoodsView(Class modelClz, Class cls);

    }

    interface Presenter {
        boolean setSLocation_code(String s_location_code);

        boolean setTLocationCode(String t_location_code);

        void submitLocationMove();

        void getGoodsLists(String goodsKey);
    }
}
