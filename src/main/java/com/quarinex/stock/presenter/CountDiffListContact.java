/*
 * Contract for the count-difference list screen. The presenter handles goods input and opens the
 * details of the task at a list position; the view shows the difference tasks, refreshes, and
 * selects or confirms count rows.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountDiffListContact {

    interface Presenter {
        void handleInput(String goods);
        void showDiffDetails(PdaCountTask2 item,int position);
    }

    interface View extends BSBaseView, BaseCountView {

        void setAdapter(List<PdaCountTask2> tasks);

        void update();

        IStateLayout getStateLayout();

        void setItemChecked(int position, boolean checked);

        void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods mGoods, PdaCountTable item);

        void update(List<PdaCountTable> array);

    }
}
