/*
 * Declares the home screen's presenter and view contract: the presenter loads menus, logs in and
 * records the chosen department, while the view receives menus and exposes a state layout.
 */
package com.quarinex.warehouse.presenter;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.warehouse.model.HomeItemInfo;

import java.util.ArrayList;

public class HouCangHomeContact {
    interface Presenter {
        void getMenus();

        void login(String userName, String password, String deviceId, String accName);

        void saveCurrentDeptInfo(DepartmentBean departmentBean);
    }

    public interface View extends BSBaseView {
        void getMenusSuccess(ArrayList<HomeItemInfo> menusList);

        void getMenusFailed(String msg);

        /**
         * Gives the presenter the loading-state container it switches before the menu request.
         */
        IStateLayout getStateLayout();
    }
}
