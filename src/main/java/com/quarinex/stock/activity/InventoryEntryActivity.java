/*
 * Menu screen that lays out menu items in a two-column grid and opens whatever each item points
 * to. The presenter receives the intent extras in onCreate, and the view is filled through the
 * contract methods setTitle, setAdapter and update. A click routes to the item's link or, with no
 * link, to the inventorymenu route with the item's submenus. On creation the screen registers for
 * events, requests storage permissions if write access is missing and reloads device information.
 * A SaveCurrentDeptInfoEvent resets the GreenDao manager.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.SaveCurrentDeptInfoEvent;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.stock.module.MenuItem;
import com.quarinex.stock.presenter.InventoryEntryPresenter;
import com.quarinex.stock.utils.DevicesHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

@Route(path = "inventory_entry")
public class InventoryEntryActivity extends BSBaseActivity<InventoryEntryContract.View, InventoryEntryPresenter> implements InventoryEntryContract.View {

    /**
     * Assigned in setAdapter, which must run before update().
     */
    private AbstractRecyclerAdapter<MenuItem> adapter;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    RxPermissions rxPermissions;

    {
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inventory_activity_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are handed over before initData and initView, which subclasses override.
        mPresenter.setBundle(getIntent().getExtras());
        // Paired with the unregister call in onDestroy.
        Events.register(this);
        initData();
        initView();
        requestPermissions();
        // 首次进入重新读取设备信息
        DevicesHelper.reload();
    }

    /**
     * Runs on the main thread for each posted SaveCurrentDeptInfoEvent.
     */
    public void onEventMainThread(SaveCurrentDeptInfoEvent event) {
        GreenDaoManager.getInstance().reset();
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // Only write access is checked, but read and write are both requested, and the result is
        // not used.
        if (!checkSelfPermission()) {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe();
        }
    }

    @Override
    protected InventoryEntryPresenter createPresenter() {
        return new InventoryEntryPresenter();
    }

    /**
     * Empty hooks that onCreate calls, for subclasses to fill.
     */
    protected void initData() {

    }

    protected void initView() {

    }

    public boolean checkSelfPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(AppContextWrapper.getInstance().getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.unregister(this);
    }

    @Override
    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
        titleBarLayout.setNavigationOnClickListener(v -> finishActivity());
    }

    @Override
    public void setAdapter(List<MenuItem> menus) {
        // Each call builds a new layout manager and adapter, replacing any earlier ones.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AbstractRecyclerAdapter<MenuItem>(R.layout.inventory_main_item, menus) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, MenuItem item) {
                // The icon string is looked up as a drawable name in this package. getIdentifier
                // returns 0 when no such drawable exists, and then only a debug log is written and
                // the image is left unset.
                int imgId = getResources().getIdentifier(item.getIcon(), "drawable", getPackageName());
                if (imgId == 0) {
                    LogUtils.d("icon加载失败:" + item.getIcon());
                } else {
                    Drawable drawable = getResources().getDrawable(imgId);
                    if (drawable != null) {
                        viewHolder.setBackgroundDrawable(R.id.item_iv, drawable);
                    }
                }
                viewHolder.setText(R.id.item_tv, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MenuItem item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putParcelableArrayList("menus", item.getMenus());
                // link 不为空跳转，否则加载menu
                if (!TextUtils.isEmpty(item.getLink())) {
                    Router.getInstance().build(item.getLink()).with(bundle).navigation(mContext);
                }
                // This condition and the one above exclude each other, so at most one navigation
                // happens. An item with neither a link nor submenus does nothing.
                if (TextUtils.isEmpty(item.getLink()) && item.getMenus() != null) {
                    Router.getInstance().build("inventorymenu").with(bundle).navigation(mContext);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

}
