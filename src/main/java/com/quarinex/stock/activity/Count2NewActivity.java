/*
 * Screen for the second counting pass, showing a list of PdaCountTask2 items. Codes entered in the
 * code field go to Count2NewListPresenter. Tapping a row asks the presenter to show that item's
 * differences, and when the details screen returns an item under REQUEST_CODE_VIEW_DETAILS the
 * presenter selects it; setItemChecked lets the presenter highlight and scroll to a row. Unlike
 * Count1Activity, the title navigation leaves through finishActivity with no confirmation.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.Count2NewAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.Count2NewListContact;
import com.quarinex.stock.presenter.Count2NewListPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "count_2_new")
public class Count2NewActivity extends BaseCountActivity<Count2NewListContact.View, Count2NewListPresenter> implements Count2NewListContact.View {
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;

    private Count2NewAdapter adapter;

    @Override
    protected Count2NewListPresenter createPresenter() {
        return new Count2NewListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_diff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same view as the bound etCode field gets the key listener, with this activity as its
        // callback.
        EditText etCode = (EditText) findViewById(R.id.et_code);
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);

        tblTitle.setTitle(R.string.stocktaking_count2);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());


        // The camera permission is ensured on each click; only a grant opens the scanner, and
        // clicks within one second of the first are dropped.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(Count2NewActivity.this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if (b) {
                        Router.getInstance().build("scan").navigation(this, REQUEST_CODE_SAN);
                    }
                });
    }

    @Override
    public void update(List<PdaCountTable> allItem) {

    }

    @Override
    public void setAdapter(List<PdaCountTask2> taskList) {
        adapter = new Count2NewAdapter(this, taskList);
        rvContent.setAdapter(adapter);
        // The item is read back from the ListView at the tapped position and sent to the presenter
        // along with its position.
        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PdaCountTask2 item = (PdaCountTask2) parent.getItemAtPosition(position);
                mPresenter.showDiffDetails(item, position);
            }
        });
    }

    /**
     * clearChoices drops the previous checked row before the redraw, so a refreshed list shows no
     * stale highlight until setItemChecked marks one again.
     */
    @Override
    public void update() {
        rvContent.clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask task, PdaGoods goods, PdaCountTable item) {
        CountGoodsConfirmDialog countGoodsConfirmDialog = CountGoodsConfirmDialog.getInstance(task, goods, item);
        countGoodsConfirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Clears the field and refocuses it for the next code; resetInput(String) instead sets text
     * without moving focus.
     */
    @Override
    public void resetInput() {
        etCode.setText("");
        etCode.requestFocus();
    }

    /**
     * DevicesHelper handles every key first, then the default handling runs and its result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DevicesHelper.onKeyDown(keyCode,event,this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String content) {
        etCode.setText(content);
    }

    @Override
    public void handleInput(String content) {
        mPresenter.handleInput(content);

    }

    /**
     * setSelectionFromTop with offset 0 scrolls the row to the top edge of the list.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the details screen with a non-null item changes the
        // selection; data is read only in this case.
        if (requestCode == REQUEST_CODE_VIEW_DETAILS && resultCode == RESULT_OK) {
            PdaCountTask2 taskItem = data.getParcelableExtra("item");
            if (taskItem != null) {
                mPresenter.selectItem(taskItem);
            }

        }
        // Every result, the scanner's included, still goes to ViewUtils.handleResult after the
        // details check.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }


}
