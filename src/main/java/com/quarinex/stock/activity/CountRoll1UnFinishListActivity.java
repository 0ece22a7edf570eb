/*
 * Lists the unfinished first-round count tasks and lets the user pick one by tapping a row or by
 * entering a code. Typed input is watched by CountInputOnKeyListener, and camera scan results pass
 * through ViewUtils.handleResult. handleInput forwards every code to the presenter, which answers
 * through setItemChecked, update and the resetInput overloads. A row tap hands the tapped task and
 * its position to the presenter's showDetails.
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
import com.quarinex.stock.adapter.CountRoll1Adapter;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.presenter.CountRoll1UnFinishListContact;
import com.quarinex.stock.presenter.CountRoll1UnFinishListPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 一次盘库未完成列表
 */
@Route(path = "count_roll_1_unfinish_list")
public class CountRoll1UnFinishListActivity extends BaseCountActivity<CountRoll1UnFinishListContact.View, CountRoll1UnFinishListPresenter>
        implements CountRoll1UnFinishListContact.View {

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
    private CountRoll1Adapter adapter;

    @Override
    protected CountRoll1UnFinishListPresenter createPresenter() {
        return new CountRoll1UnFinishListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count_roll_1_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener receives this activity so it can call back into it; keyboard-on-focus
        // behaviour for etCode is left to DevicesHelper.
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);

        tblTitle.setTitle(R.string.stocktaking_countroll_1_unfinished);
        tblTitle.setNavigationOnClickListener(view -> finishActivity());

        // Order matters: ensure turns each click into a granted or denied boolean after the camera
        // permission request, then throttleFirst keeps one emission per second. The scan screen
        // opens only on true, with REQUEST_CODE_SAN so its result returns to onActivityResult.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Router.getInstance().build("scan").navigation(CountRoll1UnFinishListActivity.this, REQUEST_CODE_SAN);
                    }
                });
    }

    @Override
    public void setAdapter(List<PdaCountTask2> list) {
        // The click listener reads the item back from the ListView, so a tap on position 3 passes
        // the task at position 3 together with index 3 to showDetails.
        adapter = new CountRoll1Adapter(this, list);
        rvContent.setAdapter(adapter);
        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.showDetails((PdaCountTask2) parent.getItemAtPosition(position), position);
            }
        });
    }

    @Override
    public void update() {
        // Clears the checked state before redrawing so no stale row stays highlighted; adapter is
        // null until setAdapter runs.
        rvContent.clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void resetInput() {
        // Empties the field and puts focus back on it, ready for the next code.
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String barcode) {
        // Only shows the code in the field; unlike resetInput(), it leaves focus where it is.
        etCode.setText(barcode);
    }

    @Override
    public void handleInput(String code) {
        mPresenter.handleInput(code);
    }

    @Override
    public void setItemChecked(int id, boolean checked) {
        rvContent.setItemChecked(id, true);
        rvContent.setSelectionFromTop(id, 0);// 选中后置顶
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
