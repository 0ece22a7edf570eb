/*
 * Shows the details of a count task in the second-count flow: the user types or scans an area code
 * and steps through goods with the next and finish buttons. onCreate wires the code field, an
 * abandon action in the title bar, a camera-gated scan button and the two operation buttons, and
 * each of them hands the work to the presenter. The presenter answers through the view callbacks
 * (setAdapter, update, setItemChecked, resetInput, showInputConfirmDialog). The list adapter
 * reports edits back through updateCountAmount and confirm. When the screen is destroyed, a modify
 * event is posted if the presenter reports changes.
 */
package com.quarinex.stock.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.Count2NewDetailsAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.Count2NewDetailsContact;
import com.quarinex.stock.presenter.Count2NewDetailsPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.quarinex.stock.view.CountAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opened through the router path "count_2_new_details"; the presenter reads its starting data from
 * the intent extras.
 */
@Route(path = "count_2_new_details")
public class Count2NewDetailActivity extends BaseCountActivity<Count2NewDetailsContact.View, Count2NewDetailsPresenter>
        implements Count2NewDetailsContact.View, Count2NewDetailsAdapter.Impl {

    /**
     * The title bar, which holds the back navigation and the abandon action.
     */
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    /**
     * A single-choice list of goods; the current row is shown by checking it.
     */
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    /**
     * The container of the two operation buttons, looked up by id inside it rather than bound
     * directly.
     */
    @BindView(R2.id.ll_operation2)
    View llOperation2;

    /**
     * Stays null until the presenter calls setAdapter, so update() must not run before that.
     */
    private Count2NewDetailsAdapter adapter;

    @Override
    protected Count2NewDetailsPresenter createPresenter() {
        return new Count2NewDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_count2_new_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs before setBundle so the views and the focus listener exist before the
        // presenter starts pushing data.
        initView();

        mPresenter.setBundle(getIntent().getExtras());

        EditText editText = (EditText) findViewById(R.id.et_code);
        // This hint replaces the one set in initView, which ran just before.
        editText.setHint(R.string.stocktaking_goods_add_area_code_input_hint);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The key listener gets this activity, which supplies handleInput and resetInput as its
        // callbacks.
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editText);

        tblTitle.setTitle(R.string.stocktaking_count_2_new_details);
        tblTitle.addAction(new CountAction(getString(R.string.stocktaking_count2_details_abandon)) {
            @Override
            public void performAction(View view) {
                // Abandoning is decided entirely by the presenter.
                mPresenter.abandon();
            }
        });
        tblTitle.setNavigationOnClickListener(v -> finishActivity());

        // RxPermissions asks for the camera permission on each click and emits whether it was
        // granted, and throttleFirst drops any click within one second of the last accepted one.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(granted -> {
                    if (granted) {
                        // The scan result comes back through onActivityResult under
                        // REQUEST_CODE_SAN.
                        Router.getInstance().build("scan").navigation(Count2NewDetailActivity.this, REQUEST_CODE_SAN);
                    }
                });

        RxView.clicks(llOperation2.findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.nextTask());

        RxView.clicks(llOperation2.findViewById(R.id.tv_operation2))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.finishTask());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The modify event is posted only after at least one change has been recorded, so other
        // screens refresh only when needed.
        if (mPresenter.isModify()) {
            Events.post(new StockTakingModifyEvent(0));
        }
    }

    private void initView() {
        rvContent.setFooterDividersEnabled(false);
        etCode = (EditText) findViewById(R.id.et_code);
        // Focusing the code field clears the checked row, so no goods stays highlighted while a
        // new code is typed.
        etCode.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                rvContent.clearChoices();
            }
        });
        etCode.setHint(R.string.stocktaking_countdiff_input_area_code_tip);

        TextView tv1 = (TextView) llOperation2.findViewById(R.id.tv_operation1);
        tv1.setText(R.string.stocktaking_countdiff_next_goods);
        TextView tv2 = (TextView) llOperation2.findViewById(R.id.tv_operation2);
        tv2.setText(R.string.stocktaking_countdiff_finish);
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask mPdaCountTask, PdaGoods pdaGoods, PdaCountTable mPdaCountTable) {
        CountGoodsConfirmDialog dialog = CountGoodsConfirmDialog.getInstance(mPdaCountTask, pdaGoods, mPdaCountTable);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The device helper sees every key first, and its result is ignored, so the default key
        // handling always runs as well.
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
        etCode.requestFocus();
    }

    @Override
    public void resetInput() {
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public void resetInput(String code) {
        // Fills the field without moving focus, unlike the no-argument resetInput.
        etCode.setText(code);
    }

    @Override
    public void handleInput(String code) {
        // Each entered code goes to the presenter as an area code.
        mPresenter.addAreaCode(code);
    }

    @Override
    public void setItemChecked(int position, boolean part) {
        // The row is always checked, whatever part says, and is then scrolled to the top of the
        // list.
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    @Override
    public void setAdapter(List<Object> content, int mDeptId) {
        // A new adapter is built each time, so earlier list content is dropped; the activity is
        // also passed as the adapter's callback.
        adapter = new Count2NewDetailsAdapter(this, content, mDeptId, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void update() {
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
    public void updateCountAmount(String amount, PdaCountTable table) {
        mPresenter.updateCountAmount(amount, table);
    }

    @Override
    public void confirm() {
        mPresenter.confirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results are handed to ViewUtils together with this activity so the code can reach
        // the input callbacks.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
