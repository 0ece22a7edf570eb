/*
 * Defines the login screen's two roles: the presenter takes credentials and stores a chosen
 * department, and the view either opens the inventory main screen or offers departments to pick
 * from.
 */
package com.quarinex.login.presenter.contract;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.DepartmentBean;

import java.util.List;

public interface LoginContract {

    interface View extends BSBaseView {
        void jumpToInventoryMain();

        void chooseStores(List<DepartmentBean> departmentBeans);
    }

    interface Presenter {

        void login(String userId, String password, String dt, String afterPriceNo);

        void saveCurrentDeptInfo(DepartmentBean departmentBean);
    }
}
