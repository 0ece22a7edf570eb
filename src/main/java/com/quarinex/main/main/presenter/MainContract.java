/*
 * Pairs the main screen's presenter, which loads the tab configuration, with a view that receives
 * the resulting bottom bar models.
 */
package com.quarinex.main.main.presenter;

import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

public class MainContract {

    public interface Presenter {

        void getConfig();
    }

    public interface View extends BSBaseView {
        void updateBottomTabs(List<BottomBarModel> models);
    }
}
