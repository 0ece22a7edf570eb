/*
 * Contract for the first-roll details screen, whose mixed list holds the task, area headers and
 * count tables.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountRoll1DetailsContact {

    interface View extends BSBaseView, BaseCountView {

        /**
         * decimalControl is passed straight from the task's is_decimal_control value.
         */
        void setAdapter(List<Object> list, int decimalControl);

        void update(List<PdaCountTable> list);

        void update();

        void showInputConfirmDialog(PdaCountTask task, PdaGoods item, PdaCountTable table);

        void setItemChecked(int position, boolean checked);

        IStateLayout getStateLayout();

    }

    interface Presenter {

        void addAreaCode(int areaCodePrefix);

        /**
         * Reports whether a count row was added or changed on this screen.
         */
        boolean isModify();
    }
}
