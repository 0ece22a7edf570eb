/*
 * Defines the contract between the manual inventory edit screen's presenter and its view. The
 * presenter takes raw input strings, clearing, export and row deletion. The view renders the row
 * list and its checked rows, the state layout, the SKU choices for a barcode and the type dialog.
 * The view also reports the current edit type back to the presenter.
 */
package com.dralezo.storetool.manualeditinventory.presenter;

import com.quarinex.login.model.response.LoginBean;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.quarinex.stock.presenter.BaseCountView;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.BaseAppEntity;

import java.util.List;

public interface ManualEditInventoryContact {
    interface Presenter {
        /**
         * Receives each raw input string as the user enters it.
         */
        void handleInput(String input);

        void clear();

        void export();

        void delete(ManualEditInventoryTable table);
    }

    interface View extends BSBaseView, BaseCountView {
        void setAdapter(List<ManualEditInventoryTable> list);

        void clearChoices();

        void setItemChecked(int position, boolean value);

        IStateLayout getStateLayout();

        void update();

        void updateEditHint(String msg);

        void showTypeChooseDialog();

        /**
         * Hands over the barcode together with every SKU returned for it, so the user can choose
         * among them.
         */
        void showGoods(String barcode, List<RKGetSkuListByBarCodeModel.SkuModel> skuModelList);

        ManualEditInventoryType getType();

        /**
         * Receives the whole login response wrapper, not only a store code.
         */
        void showStoreCode(BaseAppEntity<LoginBean> loginBean);
    }
}
