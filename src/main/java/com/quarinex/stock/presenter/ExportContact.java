/*
 * Declares the export screen contract: the presenter takes file paths to add, and the view shows
 * the list.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface ExportContact {

    interface View extends BSBaseView {

        void update();

        void setAdapter(List<String> list);

    }

    interface Presenter {

        void addFile(String filePath);
    }

}
