/*
 * Declares the contract between the difference-list presenter and its screen: the presenter takes
 * scanned input and opens a task's details, and the view binds and refreshes the list of
 * difference tasks and highlights one.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountRollDiffListContact {

    interface Presenter {

        void handleInput(String content);

        /**
         * position goes along with the task so the details screen can step onward from it through
         * the difference tasks.
         */
        void showDiffDetails(PdaCountTask2 item, int position);

    }

    interface View extends BSBaseView, BaseCountView {

        void update(List<PdaCountTable> list);

        void update();

        void setAdapter(List<PdaCountTask2> list);

        void setItemChecked(int index, boolean check);

        void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods pdaGoods, PdaCountTable item);

        IStateLayout getStateLayout();

    }

}
