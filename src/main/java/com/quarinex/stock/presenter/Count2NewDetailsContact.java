/*
 * Defines the view and presenter contract for the goods-task details screen, where count rows are
 * grouped under one goods task and the task can be confirmed or abandoned.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface Count2NewDetailsContact {

    interface View extends BSBaseView, BaseCountView {

        /**
         * The list is heterogeneous, holding the task, its count rows and a footer. The second
         * argument carries the task's decimal-control flag.
         */
        void setAdapter(List<Object> list, int isDecimalControl);

        void update(List<PdaCountTable> list);

        void update();

        void setItemChecked(int position, boolean checked);

        void showInputConfirmDialog(PdaCountTask task2, PdaGoods goods, PdaCountTable data);

        IStateLayout getStateLayout();
    }

    interface Presenter {

        void addAreaCode(String areaCode);

        boolean isModify();

        void confirm();

        void abandon();
    }

}
