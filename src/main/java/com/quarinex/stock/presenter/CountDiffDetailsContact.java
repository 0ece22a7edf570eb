/*
 * Contract between the count-difference details screen and its presenter. The presenter adds area
 * codes and reports whether anything changed; the view shows the task with its count rows and
 * selects or confirms rows.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountDiffDetailsContact {

    interface Presenter {


        void addAreaCode(String areaCode);

        boolean isModify();

    }

    interface View extends BSBaseView, BaseCountView {


        void update();

        IStateLayout getStateLayout();

        /**
         * decimal_control is the current task's decimal-control value, sent again whenever the
         * shown task changes.
         */
        void setAdapter(List<Object> tasks, int decimal_control);


        void setItemChecked(int position, boolean checked);

        void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods mGoods, PdaCountTable item);

        void update(List<PdaCountTable> list);

    }
}
