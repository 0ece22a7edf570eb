/*
 * Contract for the first-roll count list. The view shows PdaCountTask2 rows, counters and a
 * checked row; the presenter takes input, opens a task's details and lists unfinished tasks.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;

import java.util.List;

public interface CountRoll1Contact {

    interface View extends BSBaseView, BaseCountView {

        void setAdapter(List<PdaCountTask2> list);

        void update(List<PdaCountTask> list);

        void update();

        void update(long totalRecords, long totalTasks);

        /**
         * position indexes into the same list that was given to setAdapter.
         */
        void setItemChecked(int position, boolean checked);

        IStateLayout getStateLayout();

        void updateEditHint(String editHint);

    }

    interface Presenter {

        void handleInput(String input);

        void showDetails(PdaCountTask2 item, int position);

        void showUnFinishedTasks();

    }
}
