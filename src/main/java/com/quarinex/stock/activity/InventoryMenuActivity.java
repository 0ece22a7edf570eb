/*
 * Shows a two-column grid of menu entries and routes each tap either to the entry's own link or
 * back into this same screen with the entry's sub-menus. On creation, the intent extras go to the
 * presenter and the activity registers for events. Storage permissions are requested if write
 * access is missing, and DevicesHelper is reloaded. The contract methods setAdapter, update and
 * setTitle fill the screen, and update needs setAdapter to have run first because the adapter
 * field is only set there. A SaveCurrentDeptInfoEvent resets GreenDaoManager, and the event
 * registration is dropped in onDestroy.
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
import com.quarinex.stock.presenter.InventoryMenuContact;
import com.quarinex.stock.presenter.InventoryMenuPresenter;
import com.quarinex.stock.utils.DevicesHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

@Route(path = "inventorymenu")
public class InventoryMenuActivity extends BSBaseActivity<InventoryMenuContact.View, InventoryMenuPresenter> implements InventoryMenuContact.View {
    /**
     * Built at field initialisation and bound to this activity; requestPermissions uses it to ask
     * for read and write storage access together.
     */
    RxPermissions rxPermissions = new RxPermissions(this);
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;
    private AbstractRecyclerAdapter<MenuItem> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.inventory_activity_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are handed over first, so the presenter gets the bundle with "title" and
        // "menus" that onItemClick builds when this screen opens itself for a sub-menu.
        mPresenter.setBundle(getIntent().getExtras());
        // This registration is what lets onEventMainThread receive posted events, and it is paired
        // with Events.unregister in onDestroy.
        Events.register(this);
        initData();
        initView();

        requestPermissions();

        DevicesHelper.reload();

    }


    public void onEventMainThread(SaveCurrentDeptInfoEvent event) {
        // Runs for each SaveCurrentDeptInfoEvent while the activity is registered, resetting the
        // shared GreenDaoManager instance after the current department info is saved.
        GreenDaoManager.getInstance().reset();
    }


    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // Only write access is checked, but read and write are requested together; the
        // subscription takes no action on the outcome.
        if (!checkSelfPermission()) {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe();
        }

    }

    protected void initData() {
    }

    protected void initView() {
    }

    @Override
    protected InventoryMenuPresenter createPresenter() {
        return new InventoryMenuPresenter();
    }

    public boolean checkSelfPermission() {
        // Checks against the application context from AppContextWrapper rather than this activity.
        return ContextCompat.checkSelfPermission(AppContextWrapper.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.unregister(this);
    }

    @Override
    public void setAdapter(final List<MenuItem> data) {
        // Each call installs a fresh two-column layout manager and adapter, replacing any earlier
        // ones.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AbstractRecyclerAdapter<MenuItem>(R.layout.inventory_main_item, data) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, MenuItem item) {
                // Icon names are resolved as drawable resources of this package at bind time;
                // getIdentifier returns 0 for an unknown name, which is only logged and leaves the
                // image background unchanged.
                int imgId = getResources().getIdentifier(item.getIcon(), "drawable", getPackageName());
                if (imgId == 0) {
                    LogUtils.d("icon加载失败:" + item.getIcon());
                } else {
                    Drawable drawable = getResources().getDrawable(imgId);
                    if (drawable != null) {
                        holder.setBackgroundDrawable(R.id.item_iv, drawable);
                    }
                }
                holder.setText(R.id.item_tv, item.getTitle());
            }
        };
        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MenuItem data1 = adapter.getItem(position);
                // The bundle passes the tapped item's title and sub-menus under "title" and
                // "menus" to whichever screen is opened.
                Bundle bundle = new Bundle();
                bundle.putString("title", data1.getTitle());
                bundle.putParcelableArrayList("menus", data1.getMenus());
                // An item with a link navigates to that route. An item with no link but a non-null
                // menus list reopens "inventorymenu" one level deeper. An item with neither does
                // nothing, and the two conditions exclude each other, so at most one navigation
                // happens.
                if (!TextUtils.isEmpty(data1.getLink())) {
                    Router.getInstance().build(data1.getLink()).with(bundle).navigation(mContext);
                }

                if (TextUtils.isEmpty(data1.getLink()) && data1.getMenus() != null) {
                    Router.getInstance().build("inventorymenu").with(bundle).navigation(mContext);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void update() {
        // The adapter is null until setAdapter has run.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        titleBarLayout.setTitle(title);
        // Each call also sets the back action, which closes this screen.
        titleBarLayout.setNavigationOnClickListener(view -> finishActivity());
    }
}
