/*
 * Shows the home grid of warehouse functions through the base activity's steps: beforeContentView
 * sends a user without a session to login, initView builds a two-column grid whose tap starts the
 * tile's activity class, and onResume refills the tiles.
 */
package com.quarinex.wms.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.annotation.router.Route;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.FunctionModel;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;

/**
 * The WMS home: one tile for each function the user's rights grant (FunctionModel.ListBuilder),
 * in the store-receipt home's grid; a tap opens that function's screen. Without a WMS session it
 * opens the WMS login first, and shows the tiles once the user comes back logged in.
 */
@Route(path = "kwms_home")
public class WmsHomeActivity extends BaseActivity {

    private AbstractRecyclerAdapter<FunctionModel> adapter;

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void beforeContentView() {
        // The check runs before the layout is set, and this screen does not finish itself; its
        // tiles are filled in onResume, which runs again when the user returns from login.
        if (UserManager.getInstance().needLogin()) {
            launchActivity(LoginActivity.class);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        XRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Pull-to-refresh and load-more are off, so the list changes only when onResume sets it.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<FunctionModel>(R.layout.kwms_menu_item) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, FunctionModel item) {
                holder.setText(R.id.item_tv, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tile's class is read from the adapter when it is tapped, so it matches the
                // list that onResume set most recently.
                launchActivity(adapter.getItem(position).getCls());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume rather than once, so the tiles follow the rights of
        // whoever has just logged in. This relies on initView having created the adapter first.
        adapter.setItems(FunctionModel.ListBuilder.build());
    }

    @Override
    protected String getActivityTitle() {
        return "仓储作业";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }
}
