/*
 * Defines the view and presenter contract for the list of goods count tasks, from which the user
 * opens a task's details or enters scanned input.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface Count2NewListContact {

    interface View extends BSBaseView, BaseCountView {

        void setAdapter(List<PdaCountTask2> list);

        void update(List<PdaCountTable> list);

        void update();

        void setItemChecked(int position, boolean checked);

        void showInputConfirmDialog(PdaCountTask task2, PdaGoods goods, PdaCountTable data);

        IStateLayout getStateLayout();
    }

    interface Presenter {

        /**
         * position is the task's index in the list. Count2NewDetailsPresenter reads it from the
         * "position" bundle entry as the starting point for nextTask.
         */
        void showDiffDetails(PdaCountTask2 pdaCountTask2, int position);

        void handleInput(String data);
    }

}
