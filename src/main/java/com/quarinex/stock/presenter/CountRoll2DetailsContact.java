/*
 * Declares the contract between the count-roll-2 details screen and CountRoll2DetailsPresenter.
 * The view renders a mixed list of objects with a decimal-control flag and checks rows by
 * position. The presenter adds area codes, reports whether data changed and abandons the task.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountRoll2DetailsContact {

    interface View extends BSBaseView, BaseCountView {

        void setAdapter(List<Object> tasks, int isDecimalControl);

        void setItemChecked(int position, boolean isChecked);

        void update();

        void update(List<PdaCountTable> list);

        IStateLayout getStateLayout();

        void showInputConfirmDialog(PdaCountTask task, PdaGoods goods, PdaCountTable item);

    }

    interface Presenter {

        void addAreaCode(int areaPrefix);

        boolean isModify();

        void abandon();
    }
}
