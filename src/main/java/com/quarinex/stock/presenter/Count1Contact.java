/*
 * Defines the presenter and view contract for a count screen that verifies an area code and then
 * records goods against the current task. The View adds state-layout access, task list and counter
 * updates, edit hints and a goods confirm dialog to BaseCountView.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface Count1Contact {

    interface Presenter{
        void showUnFinishedTasks();
        void nextAreaCode();
        void handleInput(String code);
        /**
         * Takes an existing count record instead of a scanned code.
         */
        void handleInput(PdaCountTable item);
        boolean checkAreaCode(String input);
    }

    interface View extends BSBaseView,BaseCountView{
        IStateLayout getStateLayout();
        /**
         * Passes the task list together with the SKU, total and finished counts in one call.
         */
        void update(List<PdaCountTask> list, long skuCount, long totalTasksCount, long finishedTasksCount);
        void update();
        void setAdapter(List<PdaCountTable> list);
        void updateEditHint(String hint);
        void showInputConfirmDialog(PdaCountTask task, PdaGoods goods,PdaCountTable item);
    }
}
