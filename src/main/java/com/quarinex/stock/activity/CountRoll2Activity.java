/*
 * Shows the second-round count task list with total and finished counts, a code input with camera
 * scan, and a button that asks the presenter to finish the task. Codes from the field or from the
 * scan screen reach handleInput and go to the presenter, and row taps go to showDetails with the
 * task and its position. The presenter drives the screen through setAdapter, the update overloads
 * that redraw rows or set the count tips, setItemChecked, the resetInput overloads and
 * showInputConfirmDialog.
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
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.CountRollAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountRoll2Contact;
import com.quarinex.stock.presenter.CountRoll2Presenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 二次盘库列表
 */
@Route(path = "count_roll_2")
public class CountRoll2Activity extends BaseCountActivity<CountRoll2Contact.View, CountRoll2Presenter>
        implements CountRoll2Contact.View {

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
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    @BindView(R2.id.tv_tip1)
    TextView tvTip1;
    @BindView(R2.id.tv_tip2)
    TextView tvTip2;
    private CountRollAdapter adapter;

    @Override
    protected CountRoll2Presenter createPresenter() {
        return new CountRoll2Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count_roll_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);

        // The button label is set in code here. Clicks are throttled to one per second, so a quick
        // double tap triggers finishTask only once.
        tvOperation1.setText(R.string.stocktaking_countroll_finish);
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.finishTask());

        tblTitle.setTitle(R.string.stocktaking_count_roll_2);
        tblTitle.setNavigationOnClickListener(view -> finishActivity());

        // The camera permission check runs before throttling, and the scan screen opens only on a
        // granted result; REQUEST_CODE_SAN tags the result that onActivityResult receives.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Router.getInstance().build("scan").navigation(CountRoll2Activity.this, REQUEST_CODE_SAN);
                    }
                });
    }

    @Override
    public void setAdapter(List<PdaCountTask2> list) {
        adapter = new CountRollAdapter(this, list);
        rvContent.setAdapter(adapter);
        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.showDetails((PdaCountTask2) parent.getItemAtPosition(position), position);
            }
        });
    }

    @Override
    public void update(long totalCount, long finishCount) {
        // Both counts are formatted into string resources; for example, totalCount 12 and
        // finishCount 5 put 12 into the first tip and 5 into the second.
        tvTip1.setText(getString(R.string.stocktaking_count_total_num, totalCount));
        tvTip2.setText(getString(R.string.stocktaking_count_finished_num, finishCount));
    }

    @Override
    public void update() {
        // Drops checked rows before redrawing; adapter is null until setAdapter runs, so this must
        // come after it.
        rvContent.clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(List<PdaCountTable> list) {

    }

    @Override
    public void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods goods, PdaCountTable rollTable) {
        // The dialog is shown with a null tag, so it cannot later be found by tag in the fragment
        // manager.
        CountGoodsConfirmDialog.getInstance(pdaCountTask, goods, rollTable).show(getSupportFragmentManager(), null);
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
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
    public void resetInput(String barcode) {
        // Puts the code into the field without clearing it first or moving focus.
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

        // The base class sees the result first, then ViewUtils handles it with this activity as
        // the target.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
