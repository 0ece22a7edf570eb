/*
 * Contract between the barcode collector screen and its presenter. The view side covers list
 * binding, header counts, hint text, the confirmation dialog and the state layout. The presenter
 * side covers area switching, input as raw text or as an existing count row, and area-code
 * verification.
 */
package com.quarinex.stock.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;

import java.util.List;

public interface CountBarcodeCollectorContact {

    interface View extends BSBaseView, BaseCountView {
        void setAdapter(List<PdaCountTable> list);

        /**
         * The presenter passes skuNum as goodsCount, which is -1 when no task is unfinished.
         */
        void update(List<PdaCountTask> unFinishedTasks, long goodsCount, long totalTasks, long finishedTasks);

        void update();

        void updateEditHint(String hint);

        void showInputConfirmDialog(PdaCountTask task, PdaGoods goods, PdaCountTable table);

        IStateLayout getStateLayout();
    }

    interface Presenter {

        void nextAreaCode();

        void showUnFinishedTasks();

        void handleInput(String input);

        void handleInput(PdaCountTable input);

        boolean checkAreaCode(String code);
    }
}
