/*
 * Roll-count screen: it shows a list of PdaCountTask2 rows, the total and finished counts, and two
 * bottom buttons, one to finish the task and one to list unfinished tasks. Input comes from the
 * code field, the key handling or the camera scanner and goes to a CountRoll1Presenter. The
 * presenter drives the view through the CountRoll1Contact.View callbacks. Tapping a row asks the
 * presenter for that row's details, and the presenter can check a row and scroll it to the top.
 * Back and the title bar's navigation first show an exit confirmation.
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
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.CountRoll1Adapter;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.presenter.CountRoll1Contact;
import com.quarinex.stock.presenter.CountRoll1Presenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "count_roll_1")
public class CountRoll1Activity extends BaseCountActivity<CountRoll1Contact.View, CountRoll1Presenter>
        implements CountRoll1Contact.View {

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
    @BindView(R2.id.tv_operation2)
    TextView tvOperation2;
    @BindView(R2.id.tv_tip1)
    TextView tvTip1;
    @BindView(R2.id.tv_tip2)
    TextView tvTip2;

    /**
     * Set in setAdapter. update() needs it, so setAdapter must come first.
     */
    private CountRoll1Adapter adapter;

    @Override
    protected CountRoll1Presenter createPresenter() {
        return new CountRoll1Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count_roll_1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two bottom buttons get their labels and colours in code: the first finishes the
        // task, the second shows unfinished tasks.
        tvOperation1.setText(R.string.stocktaking_countdiff_finish);
        tvOperation1.setBackgroundResource(R.color.COLOR_FFFFC700);
        tvOperation2.setText(R.string.stocktaking_countroll_1_unfinished);
        tvOperation2.setBackgroundResource(R.color.COLOR_FF1DA2F0);

        EditText editCode = findViewById(R.id.et_code);
        // The key listener receives this activity, which provides handleInput for entered codes.
        editCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editCode);
        tblTitle.setTitle(R.string.stocktaking_count_roll);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());

        // Each button keeps only the first click per second, so a double tap does not finish the
        // task or open the list twice.
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(q -> mPresenter.finishTask());

        RxView.clicks(findViewById(R.id.tv_operation2))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(q -> mPresenter.showUnFinishedTasks());

        // The scanner opens only when camera permission is granted. Its result comes back through
        // onActivityResult under REQUEST_CODE_SAN.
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
    public void update(List<PdaCountTask> tasks) {

    }

    @Override
    public void setAdapter(List<PdaCountTask2> tasks) {
        adapter = new CountRoll1Adapter(this, tasks);
        rvContent.setAdapter(adapter);
        // The clicked item is cast to PdaCountTask2, which relies on the adapter holding only
        // those. The presenter gets the item and its position.
        rvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPresenter.showDetails((PdaCountTask2) adapterView.getItemAtPosition(position), position);
            }
        });
    }

    @Override
    public void update(long totalNum, long finishedNum) {
        tvTip1.setText(getString(R.string.stocktaking_count_total_num, totalNum));
        tvTip2.setText(getString(R.string.stocktaking_count_finished_num, finishedNum));
    }

    @Override
    public void update() {
        // Clearing choices first removes a checked row that may no longer match the data after the
        // redraw.
        rvContent.clearChoices();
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
    public void resetInput(String value) {
        etCode.setText(value);
    }

    @Override
    public void handleInput(String input) {
        mPresenter.handleInput(input);
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        // After checking the row, it is scrolled to sit flush at the top of the list (offset 0).
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ViewUtils handles the scanner result with this activity as its target.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation; only confirming it finishes the screen.
        showExitWaring();
    }

    private void showExitWaring() {
        IBaseConfirmDialogListener dialogListener = new IBaseConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        };

        showDialogFragment(BaseConfirmDialog.getInstance(getString(R.string.stocktaking_count_exit_tips), dialogListener));
    }

}
