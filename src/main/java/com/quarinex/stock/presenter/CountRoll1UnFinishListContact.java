/*
 * Contract for a list of unfinished first-roll tasks, where input selects a row and a row opens
 * its details at a given position.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTask2;

import java.util.List;

public interface CountRoll1UnFinishListContact {

    interface View extends BSBaseView, BaseCountView {

        void setAdapter(List<PdaCountTask2> list);

        void update();

        void setItemChecked(int position, boolean checked);

        IStateLayout getStateLayout();

    }

    interface Presenter {

        void handleInput(String input);

        void showDetails(PdaCountTask2 item, int position);
    }
}
