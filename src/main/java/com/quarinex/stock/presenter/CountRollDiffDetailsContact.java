/*
 * Declares the contract between the difference-details presenter and its screen: the presenter
 * adds area rows and reports whether anything changed, and the view renders the mixed row list and
 * selection.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountRollDiffDetailsContact {

    interface Presenter {
        void addAreaCode(int areacode);

        boolean isModify();
    }

    interface View extends BSBaseView, BaseCountView {

        void update(List<PdaCountTable> list);

        void update();

        void setItemChecked(int index, boolean check);

        void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods pdaGoods, PdaCountTable item);

        /**
         * tasks holds the task, area header beans and count tables in one list; controlType comes
         * from the task's decimal-control flag.
         */
        void setAdapter(List<Object> tasks, int controlType);

        IStateLayout getStateLayout();

    }

}
