/*
 * Screen for entering inventory edits by barcode: the user picks an edit type in a dialog, then
 * scans or types codes, and the presenter turns each code into goods rows shown in a ListView. It
 * implements both the presenter's View contract and the adapter's Impl callbacks, so row edits
 * (delete, count, remark, reason) go straight to the presenter. A barcode with exactly one SKU is
 * handled at once; otherwise a choice dialog opens, and the pick returns as a GoodsChooseEvent on
 * the event bus. The save button runs the presenter's export, and an adapter observer enables or
 * disables it on each change according to whether the list has rows.
 */
package com.dralezo.storetool.manualeditinventory.activity;

import android.Manifest;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dralezo.storetool.manualeditinventory.R;
import com.dralezo.storetool.manualeditinventory.R2;
import com.dralezo.storetool.manualeditinventory.adapter.ManualEditInventoryAdapter;
import com.dralezo.storetool.manualeditinventory.dialog.GoodsChooseDialog;
import com.dralezo.storetool.manualeditinventory.dialog.ManualEditInventoryTypeDialog;
import com.dralezo.storetool.manualeditinventory.event.GoodsChooseEvent;
import com.quarinex.login.model.response.LoginBean;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.dralezo.storetool.manualeditinventory.presenter.ManualEditInventoryContact;
import com.dralezo.storetool.manualeditinventory.presenter.ManualEditInventoryPresenter;
import com.dralezo.storetool.manualeditinventory.view.ManualEditInventoryView;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.stock.activity.BaseCountActivity;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "manual_edit_inventory")
public class ManualEditInventoryActivity extends BaseCountActivity<ManualEditInventoryContact.View,
        ManualEditInventoryPresenter> implements ManualEditInventoryContact.View, ManualEditInventoryAdapter.Impl {

    private ManualEditInventoryAdapter adapter;
    /**
     * Edit type chosen in the dialog; it stays null until the user picks one, and getType returns
     * it as is.
     */
    private ManualEditInventoryType type;

    @Override
    protected ManualEditInventoryPresenter createPresenter() {
        return new ManualEditInventoryPresenter();
    }

    /**
     * Also shows the type's description, so it can only be called after the views are bound.
     */
    public void setType(ManualEditInventoryType type) {
        this.type = type;
        tvTypeDesc.setText(type.getDesc());
    }

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.tv_storecode)
    TextView tvStoreCode;
    @BindView(R2.id.tv_type_desc)
    TextView tvTypeDesc;

    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    @Override
    public int getLayoutId() {
        return R.layout.manualeditinventory_activity_count;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so GoodsChooseEvent reaches
        // onEventMainThread only while the activity is alive.
        Events.register(this);
        // This local lookup hides the bound etCode field; the key listener and the soft-input
        // setting go on the view it finds.
        EditText etCode = (EditText)findViewById(R.id.et_code);
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);
        tblTitle.setTitle(R.string.manual_edit_inventory_title);
        tblTitle.setNavigationOnClickListener(view -> onBackPressed());
        tvOperation1.setText("保存");
        // throttleFirst lets one save through per second, so a double tap exports only once.
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mPresenter.export();
                });
        // The camera permission request runs before the throttle. b is false when permission is
        // refused, and then no scan screen opens. Request code 1 ties the scan result to
        // onActivityResult.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if (!b) return;
                    Router.getInstance().build("scan").navigation(ManualEditInventoryActivity.this, 1);
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.unregister(this);
    }

    @Override
    public void showTypeChooseDialog() {
        ManualEditInventoryTypeDialog.getInstance(new ManualEditInventoryTypeDialog.MenuCallBack() {
            @Override
            public void callBack(ManualEditInventoryType type) {
                setType(type);
                // Data is requested only after a type is chosen; cancelling the dialog calls
                // finishActivity instead.
                mPresenter.requestData(null);
            }

            @Override
            public void onCancel() {
                finishActivity();
            }
        }).show(getSupportFragmentManager(), "manual_edit_inventory_type_dialog");
    }

    @Override
    public void showGoods(String barcode, List<RKGetSkuListByBarCodeModel.SkuModel> skus) {
        // Every SKU gets the scanned barcode written onto it before it is passed on.
        for(RKGetSkuListByBarCodeModel.SkuModel sku : skus) {
            sku.setBarcode(barcode);
        }
        // One match goes straight to the presenter; zero or several matches open the choice dialog
        // with a copy of the list.
        if(skus.size() == 1) {
            mPresenter.handleInput(skus.get(0));
        } else {
            ArrayList<RKGetSkuListByBarCodeModel.SkuModel> list = new ArrayList<>();
            list.addAll(skus);
            GoodsChooseDialog.getInstance(list)
                    .show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showStoreCode(BaseAppEntity<LoginBean> result) {
        // A null at any level of the login result clears the store label instead of throwing.
        if(null != result && null != result.getContent()
                && null != result.getContent().getResult()) {
            tvStoreCode.setText(String.format("%s %s",
                    result.getContent().getResult().getDept_code(),
                    result.getContent().getResult().getDept_name()));
        } else {
            tvStoreCode.setText("");
        }
    }

    /**
     * Receives a GoodsChooseEvent from the event bus and sends the chosen goods down the same
     * handleInput path that a single match uses.
     */
    public void onEventMainThread(GoodsChooseEvent event) {
        RKGetSkuListByBarCodeModel.SkuModel result = event.getGoods();
        mPresenter.handleInput(result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The device helper sees every key first, and the key still goes on to the default
        // handling afterwards.
        DevicesHelper.onKeyDown(keyCode, event, ManualEditInventoryActivity.this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    @Override
    public void setAdapter(List<ManualEditInventoryTable> list) {
        // Each call makes a new adapter and observer; the observer keeps the save button in line
        // with whether the list is empty.
        adapter = new ManualEditInventoryAdapter(ManualEditInventoryActivity.this, list, ManualEditInventoryActivity.this);
        rvContent.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateOperation();
            }
            @Override
            public void onInvalidated() {
                super.onInvalidated();
                updateOperation();
            }
        });
    }

    private void updateOperation() {
        // Relies on setAdapter having run, because adapter is null until then.
        tvOperation1.setEnabled(!adapter.isEmpty());
    }

    @Override
    public void update() {
        // This also fires the observer, so the save button state is refreshed along with the rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void updateEditHint(String s) {
        etCode.setHint(s);
    }

    @Override
    public void resetInput() {
        // Empties the code field and gives it focus, ready for the next scan or typed code.
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String s) {
        etCode.setText(s);
    }

    @Override
    public void handleInput(String input) {
        mPresenter.handleInput(input);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results, including the scan started with request code 1, to the shared helper.
        ViewUtils.handleResult(requestCode, resultCode, data, ManualEditInventoryActivity.this);
    }

    @Override
    public void delete(ManualEditInventoryTable item) {
        mPresenter.delete(item);
    }

    @Override
    public void updateCount(ManualEditInventoryTable item) {
        mPresenter.updateCount(item);
    }

    @Override
    public void updateRemark(ManualEditInventoryTable item) {
        mPresenter.updateRemark(item);
    }

    @Override
    public void updateReason(ManualEditInventoryTable item) {
        mPresenter.updateReason(item);
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        // Clears focus from every visible row so that a field being edited in another row lets go
        // before the chosen row takes focus.
        for(int i = 0; i < rvContent.getChildCount(); ++i) {
            View view = rvContent.getChildAt(i);
            if(null == view || !(view instanceof ManualEditInventoryView))
                continue;
            ManualEditInventoryView v = (ManualEditInventoryView)view;
            v.clearFocus();
        }
        rvContent.setItemChecked(position, true);
        // Scrolls the chosen row to the top of the list before its child view is looked up below.
        rvContent.setSelectionFromTop(position, 0);
        // getChildAt indexes visible children only, counted from the first visible position; if
        // that child is not a ManualEditInventoryView, nothing is focused.
        View view = rvContent.getChildAt(position - rvContent.getFirstVisiblePosition());
        if(null == view || !(view instanceof ManualEditInventoryView))
            return;
        ManualEditInventoryView v = (ManualEditInventoryView)view;
        v.focusCountInput();
    }

    @Override
    public void clearChoices() {
        // Drops every checked row and the selection, then redraws so no row keeps a checked look.
        rvContent.clearChoices();
        rvContent.setSelection(ListView.INVALID_POSITION);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ManualEditInventoryType getType() {
        return type;
    }
}
