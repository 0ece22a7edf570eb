/*
 * Lists the count tasks that have differences and lets the user pick one either by tapping it or
 * by entering or scanning a code. Taps go to the presenter's showDiffDetails with the task and its
 * position. Typed codes go to the presenter's handleInput, and scanned codes arrive through
 * onActivityResult. When the details screen returns with a task, the presenter selects it again,
 * and the presenter updates the list through setAdapter, update and setItemChecked.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.app.Activity;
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
import com.quarinex.stock.adapter.CountDiffAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountDiffListContact;
import com.quarinex.stock.presenter.CountDiffListPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reached through the router path "count_diff_list".
 */
@Route(path = "count_diff_list")
public class CountDiffListActivity extends BaseCountActivity<CountDiffListContact.View, CountDiffListPresenter>
        implements CountDiffListContact.View {


    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    /**
     * A single-choice list whose checked row marks the task currently selected.
     */
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;

    /**
     * Null until the presenter calls setAdapter; update() assumes it is set.
     */
    private CountDiffAdapter adapter;

    @Override
    protected CountDiffListPresenter createPresenter() {
        return new CountDiffListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_diff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound etCode field holds the same view that is found here by id.
        EditText editText = (EditText) findViewById(R.id.et_code);
        // The key listener feeds entered codes back through handleInput and resetInput.
        editText.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editText);

        tblTitle.setTitle(R.string.stocktaking_count_diff);
        tblTitle.setNavigationOnClickListener(view -> finishActivity());

        // The camera permission is requested on each click, and throttleFirst ignores repeat
        // clicks within one second; the scanner opens only when permission is granted.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(granted -> {
                    if (granted) {
                        Router.getInstance().build("scan").navigation(CountDiffListActivity.this, REQUEST_CODE_SAN);
                    }
                });
    }

    /**
     * Builds a new adapter and click listener each time the presenter supplies a task list.
     */
    @Override
    public void setAdapter(List<PdaCountTask2> taskList) {
        adapter = new CountDiffAdapter(this, taskList);
        rvContent.setAdapter(adapter);
        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the tapped task from the list's adapter; the presenter also gets its
                // position.
                PdaCountTask2 task = (PdaCountTask2) parent.getItemAtPosition(position);
                mPresenter.showDiffDetails(task, position);
            }
        });
    }


    @Override
    public void update() {
        // Clearing the checked row before refreshing keeps the selection from pointing at an old
        // position after the data changes.
        rvContent.clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(List<PdaCountTable> content) {

    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask mPdaCountTask, PdaGoods pdaGoods, PdaCountTable mPdaCountTable) {
        CountGoodsConfirmDialog dialog = CountGoodsConfirmDialog.getInstance(mPdaCountTask, pdaGoods, mPdaCountTable);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void resetInput() {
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
    public void resetInput(String code) {
        etCode.setText(code);
    }

    @Override
    public void handleInput(String code) {
        // Unlike the detail screens, the raw code goes to the presenter's handleInput here,
        // without being treated as an area code.
        mPresenter.handleInput(code);
    }


    @Override
    public void setItemChecked(int position, boolean part) {
        // Checks the row and scrolls it to the top of the list.
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 2: returning from the diff details screen
        if (requestCode == REQUEST_CODE_VIEW_DETAILS && resultCode == Activity.RESULT_OK) {
            // The details screen sends back the task under the "item" key; when it is absent, the
            // selection stays as it is.
            PdaCountTask2 task2 = data.getParcelableExtra("item");
            if (task2 != null) {
                mPresenter.selectItem(task2);
            }
        }
        // Runs for every result, including the return from the details screen, so scan results are
        // handled here too.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
