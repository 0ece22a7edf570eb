/*
 * Screen for the first counting pass: entered codes go to Count1Presenter, which pushes back the
 * task header, totals and rows through update, setAdapter and the reset methods. A title-bar
 * action asks for the next area, the operation button asks for unfinished tasks, and the scan icon
 * opens the scanner once camera permission is granted. Leaving by the back key or the title
 * navigation goes through a confirmation dialog.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.Count1Adapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.Count1Contact;
import com.quarinex.stock.presenter.Count1Presenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.quarinex.stock.view.CountAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "count_1")
public class Count1Activity extends BaseCountActivity<Count1Contact.View, Count1Presenter> implements Count1Contact.View, Count1Adapter.Impl {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_task_tip1)
    TextView tvTaskTip1;
    @BindView(R2.id.tv_task_tip2)
    TextView tvTaskTip2;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_tip1)
    TextView tvTip1;
    @BindView(R2.id.tv_tip2)
    TextView tvTip2;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;

    private Count1Adapter adapter;

    @Override
    protected Count1Presenter createPresenter() {
        return new Count1Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up the same view as the bound etCode field and attaches CountInputOnKeyListener
        // with this activity as its callback; the soft keyboard behaviour is set through
        // DevicesHelper.
        EditText etCode = (EditText) findViewById(R.id.et_code);
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(etCode);


        tblTitle.setTitle(R.string.stocktaking_count1);
        tblTitle.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap asks the presenter only once.
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mPresenter.showUnFinishedTasks();
                });

        tblTitle.addAction(new CountAction(getString(R.string.stocktaking_count1_next_area)) {
            @Override
            public View getActionView(ViewGroup parent) {
                // super builds the action view and its textView first; only then can the text view
                // be restyled.
                View actionView = super.getActionView(parent);
                textView.setBackgroundResource(R.drawable.common_shape_corner_ffffc700);
                textView.setTextColor(Count1Activity.this.mContext.getResources().getColor(R.color.white));
                return actionView;
            }

            @Override
            public void performAction(View view) {
                mPresenter.nextAreaCode();
            }
        });

        // ensure emits true only when the camera permission is granted, so the scanner route opens
        // only then; its result comes back in onActivityResult under REQUEST_CODE_SAN.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if (b) {
                        Router.getInstance().build("scan").navigation(this, REQUEST_CODE_SAN);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DevicesHelper sees every key first; the key is then still passed to the default
        // handling, whose result is returned.
        DevicesHelper.onKeyDown(keyCode,event,this);
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask task, PdaGoods goods, PdaCountTable item) {
        CountGoodsConfirmDialog countGoodsConfirmDialog = CountGoodsConfirmDialog.getInstance(task, goods, item);
        countGoodsConfirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Fills the two area lines from the first two tasks only: with areas A, B and C and
     * totalGoodsNum 5, line one shows A plus the SKU text for 5, line two shows B, and C is
     * dropped. With one task line two is blank; with none both are blank. The SKU text appears
     * only when totalGoodsNum is above zero.
     */
    @Override
    public void update(List<PdaCountTask> taskList, long totalGoodsNum, long totalNum, long countedNum) {

        long size = taskList.size();

        if (size <= 0) {
            tvTaskTip1.setText("");
            tvTaskTip2.setText("");
        }

        String numStr = "";
        if (totalGoodsNum > 0) {
            numStr = getString(R.string.stocktaking_count1_current_sku_num, totalGoodsNum);
        }
        if (0 < size && size <= 1) {
            PdaCountTask task1 = taskList.get(0);
            tvTaskTip1.setText(getString(R.string.stocktaking_count1_current, task1.getArea_code()) + numStr);
            tvTaskTip2.setText("");
        }

        if (size > 1) {
            PdaCountTask task1 = taskList.get(0);
            tvTaskTip1.setText(getString(R.string.stocktaking_count1_current, task1.getArea_code()) + numStr);
            PdaCountTask task2 = taskList.get(1);
            tvTaskTip2.setText(getString(R.string.stocktaking_count1_next, task2.getArea_code()));
        }


        tvTip1.setText(getString(R.string.stocktaking_count_total_num, totalNum));
        tvTip2.setText(getString(R.string.stocktaking_count_finished_num, countedNum));
    }


    /**
     * Creates the adapter over the presenter's list with this activity as its edit callback;
     * update() needs this to have run first, since adapter starts null.
     */
    @Override
    public void setAdapter(List<PdaCountTable> list) {
        adapter = new Count1Adapter(this, list, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Refreshes rows from the same list object given to setAdapter, so the presenter must change
     * that list in place.
     */
    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void updateEditHint(String areaCode) {
        etCode.setHint(areaCode);
    }

    /**
     * Clears the field and puts focus back on it for the next code.
     */
    @Override
    public void resetInput() {
        etCode.setText("");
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


    @Override
    public void onBackPressed() {
        showExitWaring();
    }

    private void showExitWaring() {
        // Cancel is empty, so dismissing the dialog leaves the screen open.
        IBaseConfirmDialogListener listener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        };
        BaseConfirmDialog fragment = BaseConfirmDialog.getInstance(getString(R.string.stocktaking_count_exit_tips), listener);
        showDialogFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the scanner's, is passed to ViewUtils.handleResult with this
        // activity as target.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }

    /**
     * Row edits from Count1Adapter go to the presenter's handleInput overload that takes a table
     * row instead of a string.
     */
    @Override
    public void edit(PdaCountTable table) {
        mPresenter.handleInput(table);
    }
}
