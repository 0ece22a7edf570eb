/*
 * Screen for period stock counting: it shows the current and next count area, the total and
 * finished counts, and a list of count tables, and it passes user actions to a CounPeriodPresenter
 * that holds the counting state. Codes come from the code field, through its key listener and
 * DevicesHelper's key handling, or from the camera scanner, whose result returns through
 * onActivityResult to ViewUtils.handleResult. The presenter calls back through the
 * CountPeriodContact.View methods to refresh the tips, set or redraw the list, reset the input and
 * open the goods dialogs. The back key and the title bar's navigation both open a confirmation
 * dialog before the screen finishes.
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
import com.quarinex.stock.adapter.CountPeriodAdapter;
import com.quarinex.stock.fragment.CountPeriodGoodsConfirmDialog;
import com.quarinex.stock.fragment.PeriodGoodsChooseDialog;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodGoods;
import com.quarinex.stock.presenter.CounPeriodPresenter;
import com.quarinex.stock.presenter.CountPeriodContact;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.quarinex.stock.view.CountAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "count_period")
public class CountPeriodActivity extends BaseCountActivity<CountPeriodContact.View, CounPeriodPresenter>
        implements CountPeriodContact.View, CountPeriodAdapter.Impl {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.tv_task_tip1)
    TextView tvTaskTip1;
    @BindView(R2.id.tv_task_tip2)
    TextView tvTaskTip2;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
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

    /**
     * Created in setAdapter. update() dereferences it, so the presenter must call setAdapter
     * before the first redraw.
     */
    private CountPeriodAdapter adapter;

    @Override
    protected CounPeriodPresenter createPresenter() {
        return new CounPeriodPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count_period;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key listener is given this activity, which provides handleInput. DevicesHelper sets
        // how the field's soft keyboard behaves on focus.
        EditText editCode = findViewById(R.id.et_code);
        editCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editCode);
        tblTitle.setTitle(R.string.stocktaking_count_period);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens the unfinished-task list once.
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(q -> mPresenter.showUnFinishedTasks());
        // A title-bar action restyled with a rounded yellow background and white text. Pressing it
        // asks the presenter to move on to the next area.
        tblTitle.addAction(new CountAction(getString(R.string.stocktaking_count1_next_area)) {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                textView.setBackgroundResource(R.drawable.common_shape_corner_ffffc700);
                textView.setTextColor(CountPeriodActivity.this.mContext.getResources().getColor(R.color.white));
                return view;
            }

            @Override
            public void performAction(View view) {
                mPresenter.nextAreaCode();
            }
        });
        // RxPermissions asks for camera permission on a click and emits true only when it is
        // granted. Only then is the scanner opened, with REQUEST_CODE_SAN so onActivityResult can
        // route its result.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(q -> {
                    if (q) {
                        Router.getInstance().build("scan").navigation(this, REQUEST_CODE_SAN);
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DevicesHelper sees each key press first, and the event then still goes to the default
        // handling.
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        // Focusing the code field makes the next scanned code land there.
        etCode.requestFocus();
    }

    @Override
    public void showInputConfirmDialog(
            PdaCountTask currentTask,
            PdaPeriodGoods currentGoods,
            PdaPeriodCountTable pdaPeriodCountTable) {
        CountPeriodGoodsConfirmDialog.getInstance(currentTask, currentGoods, pdaPeriodCountTable).show(getSupportFragmentManager(), null);
    }

    /**
     * Only the first two tasks are shown. With none, both tips are cleared. With one, tip1 names
     * its area and tip2 is cleared. With more, tip1 names the first area and tip2 names the second
     * as next. For example, tasks [A, B] with currentSkuNum 0 give tip1 the current-area text for
     * A with no SKU suffix, and tip2 the next-area text for B.
     */
    @Override
    public void update(List<PdaCountTask> tasks, long currentSkuNum, long totalNum, long finishedNum) {

        long taskNum = tasks.size();

        if (taskNum <= 0) {
            tvTaskTip1.setText("");
            tvTaskTip2.setText("");
        }

        // The SKU count is added to the current-area tip only when it is positive; otherwise the
        // suffix is empty.
        String skuNumTip = currentSkuNum > 0 ? getString(R.string.stocktaking_count1_current_sku_num, currentSkuNum) : "";

        // Both bounds hold only when there is exactly one task.
        if (0 < taskNum && taskNum <= 1) {
            PdaCountTask task = tasks.get(0);
            tvTaskTip1.setText(getString(R.string.stocktaking_count1_current, task.getArea_code()) + skuNumTip);
            tvTaskTip2.setText("");
        }

        if (taskNum > 1) {
            PdaCountTask task = tasks.get(0);
            tvTaskTip1.setText(getString(R.string.stocktaking_count1_current, task.getArea_code()) + skuNumTip);
            PdaCountTask task1 = tasks.get(1);
            tvTaskTip2.setText(getString(R.string.stocktaking_count1_next, task1.getArea_code()));
        }

        // Totals are written on every call, whatever the number of tasks.
        tvTip1.setText(getString(R.string.stocktaking_count_total_num, totalNum));
        tvTip2.setText(getString(R.string.stocktaking_count_finished_num, finishedNum));
    }

    @Override
    public void setAdapter(List<PdaPeriodCountTable> tables) {
        // A new adapter replaces any earlier one. The activity is passed in twice, and one of
        // those roles is the CountPeriodAdapter.Impl callback.
        adapter = new CountPeriodAdapter(this, tables, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void showPeriodGoodsList(List<PdaPeriodGoods> goodsList) {
        // The dialog gets its own ArrayList copy, not the presenter's list instance.
        ArrayList<PdaPeriodGoods> goodsArrayList = new ArrayList<>();
        goodsArrayList.addAll(goodsList);
        PeriodGoodsChooseDialog.getInstance(goodsArrayList).show(getSupportFragmentManager(), null);
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void updateEditHint(String hint) {
        etCode.setHint(hint);
    }

    @Override
    public void resetInput() {
        // Clearing and refocusing readies the field for the next code. The overload below sets
        // text without moving focus.
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String value) {
        etCode.setText(value);
    }

    @Override
    public void handleInput(String input) {
        mPresenter.handleInput(input);
    }

    @Override
    public void onBackPressed() {
        // Back no longer finishes the screen directly; it goes through the exit confirmation.
        showExitWaring();
    }

    private void showExitWaring() {
        IBaseConfirmDialogListener dialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            // Cancelling does nothing, so the count goes on.
            @Override
            public void onCancel() {

            }
        };

        showDialogFragment(BaseConfirmDialog.getInstance(getString(R.string.stocktaking_count_exit_tips), dialogListener));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner result is handed to ViewUtils with this activity as its target.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }

    @Override
    public void edit(PdaPeriodCountTable pdaPeriodCountTable) {
        // A table edited in the list goes to the presenter's handleInput overload that takes a
        // PdaPeriodCountTable.
        mPresenter.handleInput(pdaPeriodCountTable);
    }

}
