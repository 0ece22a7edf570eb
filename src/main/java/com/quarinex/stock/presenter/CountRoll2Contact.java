/*
 * Declares the contract for the count-roll-2 task list screen. The view shows PdaCountTask2 rows,
 * checks a row by position, refreshes in several forms and exposes its state layout. The presenter
 * takes entered codes and opens a row's details with its position.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountRoll2Contact {

    interface View extends BSBaseView, BaseCountView {

        void setItemChecked(int position, boolean isChecked);

        void setAdapter(List<PdaCountTask2> list);

        void showInputConfirmDialog(PdaCountTask task, PdaGoods goods, PdaCountTable tableItem);

        void update();

        void update(List<PdaCountTable> list);

        void update(long totalTasksCount, long finishTasksCount);

        IStateLayout getStateLayout();

    }

    interface Presenter {

        void handleInput(String code);

        void showDetails(PdaCountTask2 item, int position);
    }
}
