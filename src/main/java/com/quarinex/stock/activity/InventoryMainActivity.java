/*
 * Top-level menu screen built on the menu activity, adding a logout text action, a store chooser
 * and press-back-twice-to-exit. initData opens the chooser when the launching intent carries more
 * than one department. The logout action resets the user model and routes to login.
 */
package com.quarinex.stock.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.presenter.InventoryMainPresenter;
import com.quarinex.wms.controller.UserManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

@Route(path = "inventorymain")
public class InventoryMainActivity extends InventoryMenuActivity {
    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    /**
     * Time of the back press that last showed the exit hint. At 0, the first press always falls
     * outside the two-second window.
     */
    long startTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.inventory_activity_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Events.register(this);

        titleBarLayout.addAction(new TextAction("退出") {
            @Override
            public void performAction(View view) {
                UserManager.getInstance().resetUserModel();
                Router.getInstance().build("login").navigation(getBaseContext());
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

    }

    @Override
    protected InventoryMainPresenter createPresenter() {
        return new InventoryMainPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<DepartmentBean> departments = bundle.getParcelableArrayList("department_bean");
            if (departments != null) {
                // With zero or one department nothing happens; two or more open the chooser, which
                // gets the same extras.
                if (departments.size() > 1) {
                    Router.getInstance().build("cmd_choose_stores").with(bundle).navigation(mContext);
                }
            }
        }
    }

    @Override
    protected void initView() {
        titleBarLayout.setTitle(R.string.dianputong);
        titleBarLayout.setNavigationIcon(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.unregister(this);
    }

    @Override
    public void onBackPressed() {
        long endTime = System.currentTimeMillis();
        // Example: presses at 10,000 and 11,500 ms differ by 1,500, under 2,000, so the second
        // exits. A second press at 12,500 instead shows the toast and moves startTime to 12,500.
        if (endTime - startTime < 2 * 1000) {
            UserManager.getInstance().resetUserModel();
            finish();
        } else {
            showToast(getString(R.string.pressed_again_exit));
            startTime = endTime;
        }
    }
}
