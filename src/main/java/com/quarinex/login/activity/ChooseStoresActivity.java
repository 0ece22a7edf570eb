/*
 * Shows the stores passed in the launching intent and, when the user taps one, records it as the
 * current department through AccountManager and closes with no animation. onCreate makes the
 * window background transparent, then reads the list before building the title bar and
 * RecyclerView. Pressing back instead routes to "inventorymain" and finishes.
 */
package com.quarinex.login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.login.adapter.ChooseStoresAdapter;
import com.quarinex.router.Router;

import java.util.ArrayList;

@Route(path = "cmd_choose_stores")
public class ChooseStoresActivity extends BSBaseActivity {
    /**
     * initData replaces this with the "department_bean" extras list when the intent carries
     * extras; otherwise it stays empty and the adapter shows no rows.
     */
    ArrayList departmentBeanList = new ArrayList();
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    ChooseStoresAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // initData must run before initView, because initRecycle gives departmentBeanList to the
        // adapter when it builds it.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            departmentBeanList = bundle.getParcelableArrayList("department_bean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_stores_activity;
    }

    private void initView() {
        titleBarLayout.setTitle(R.string.choose_login_stores);
        // A null icon leaves the title bar with no navigation button, so the screen is left only
        // through a store tap or onBackPressed.
        titleBarLayout.setNavigationIcon(null);
        initRecycle();
    }

    private void initRecycle() {
        adapter = new ChooseStoresAdapter(R.layout.choose_stores_item, departmentBeanList);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the row's text view pick a store; ChooseStoresAdapter registers that
            // view as the child-click target.
            if (view.getId() == R.id.tv) {
                DepartmentBean departmentBean = (DepartmentBean) adapter.getData().get(position);
                saveCurrentDeptInfo(departmentBean);
                finishActivity();
                // Zero for both animation resources makes the close appear instant.
                overridePendingTransition(0, 0);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Router.getInstance().build("inventorymain").navigation(mContext);
        finish();
    }

    public void saveCurrentDeptInfo(DepartmentBean departmentBean) {
        AccountManager.getInstance().saveCurrentDeptInfo(departmentBean);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // No presenter is created; the chosen store goes straight to AccountManager.
        return null;
    }
}
