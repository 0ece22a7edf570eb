/*
 * Contract between a period-count screen and its presenter. The view shows goods lists, count
 * tables and task totals; the presenter handles scanned input and moves between area codes.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodGoods;

import java.util.List;

public interface CountPeriodContact {

    interface View extends BSBaseView, BaseCountView {

        void showPeriodGoodsList(List<PdaPeriodGoods> list);

        void showInputConfirmDialog(PdaCountTask task, PdaPeriodGoods item, PdaPeriodCountTable table);

        void setAdapter(List<PdaPeriodCountTable> list);

        /**
         * Refreshes the task list together with the record, total-task and finished-task counts.
         */
        void update(List<PdaCountTask> list, long totalRecords, long totalTasks, long finishedTasks);

        void update();

        IStateLayout getStateLayout();

        void updateEditHint(String editHint);
    }

    interface Presenter {

        void nextAreaCode();

        boolean checkAreaCode(String barcode);

        void handleInput(String input);

        /**
         * Overload for input that targets an existing count-table row rather than raw text.
         */
        void handleInput(PdaPeriodCountTable table);

        void showUnFinishedTasks();
    }
}
