/*
 * Pairs the menu screen's view callbacks with presenter operations for saving the current
 * department and for logging in with device, version and department details.
 */
package com.quarinex.stock.activity;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.stock.module.MenuItem;

import java.util.List;

public interface InventoryEntryContract {
    interface View extends BSBaseView {


        void update();

        void setAdapter(List<MenuItem> menus);

        void setTitle(String title);

    }

    interface Presenter {
        void saveCurrentDeptInfo(DepartmentBean departmentBean);

        void login(String deviceId, String version, String wmsDept, String wmsDeptPlanId);
    }
}
