/*
 * Shows the details of a count-difference task, where the user enters or scans an area code and
 * moves through goods with the next and finish buttons. onCreate sets up the numeric code field,
 * the back navigation, a camera-gated scan button and the two operation buttons, and each of them
 * hands the work to the presenter. The presenter drives the screen through the view callbacks: it
 * fills the list with setAdapter, refreshes it with update, moves the selection with
 * setItemChecked, and opens the confirm dialog. When the screen is destroyed, a modify event is
 * posted if the presenter reports changes.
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
import com.quarinex.stock.adapter.CountDiffDetailsAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountDiffDetailsContact;
import com.quarinex.stock.presenter.CountDiffDetailsPresenter;
import com.quarinex.stock.utils.CountInputOnKeyListener;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reached through the router path "count_diff_details"; the presenter reads its starting data from
 * the intent extras.
 */
@Route(path = "count_diff_details")

public class CountDiffDetailActivity extends BaseCountActivity<CountDiffDetailsContact.View, CountDiffDetailsPresenter>
        implements CountDiffDetailsContact.View, CountDiffDetailsAdapter.Impl {

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    /**
     * A single-choice list; setItemChecked marks the row the presenter is working on.
     */
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    /**
     * The next-goods and finish buttons, bound directly from the layout; initView sets their
     * labels.
     */
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    @BindView(R2.id.tv_operation2)
    TextView tvOperation2;

    /**
     * Null until setAdapter is called, so update() depends on the presenter having filled the list
     * first.
     */
    private CountDiffDetailsAdapter adapter;

    @Override
    protected CountDiffDetailsPresenter createPresenter() {
        return new CountDiffDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_diff_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs before the presenter gets the bundle, so the views are ready when data
        // starts arriving.
        initView();

        mPresenter.setBundle(getIntent().getExtras());

        EditText editText = (EditText) findViewById(R.id.et_code);
        // Replaces the hint that initView set a moment earlier.
        editText.setHint(R.string.stocktaking_goods_add_area_code_input_hint);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The key listener calls back into this activity through handleInput and resetInput.
        etCode.setOnKeyListener(new CountInputOnKeyListener(this));
        DevicesHelper.setShowSoftInputOnFocus(editText);

        tblTitle.setTitle(R.string.stocktaking_count_diff_details);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());

        // The camera permission is requested on each click; throttleFirst drops further clicks for
        // one second, and the scanner opens only when permission is granted.
        RxView.clicks(findViewById(R.id.iv_scan))
                .compose(new RxPermissions(this).ensure(Manifest.permission.CAMERA))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(granted -> {
                    if (granted) {
                        // The scanned code returns in onActivityResult under REQUEST_CODE_SAN.
                        Router.getInstance().build("scan").navigation(CountDiffDetailActivity.this, REQUEST_CODE_SAN);
                    }
                });

        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.nextTask());

        RxView.clicks(findViewById(R.id.tv_operation2))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.finishTask());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Other screens are told to refresh only when the presenter recorded a change.
        if (mPresenter.isModify()) {
            Events.post(new StockTakingModifyEvent(0));
        }
    }

    private void initView() {
        etCode = (EditText) findViewById(R.id.et_code);
        // Focusing the input clears any checked row, so the list shows no stale selection during
        // typing.
        etCode.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                rvContent.clearChoices();
            }
        });
        etCode.setHint(R.string.stocktaking_countdiff_input_area_code_tip);
        tvOperation1 = (TextView) findViewById(R.id.tv_operation1);
        tvOperation1.setText(R.string.stocktaking_countdiff_next_goods);
        tvOperation2 = (TextView) findViewById(R.id.tv_operation2);
        tvOperation2.setText(R.string.stocktaking_countdiff_finish);
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask mPdaCountTask, PdaGoods pdaGoods, PdaCountTable mPdaCountTable) {
        CountGoodsConfirmDialog dialog = CountGoodsConfirmDialog.getInstance(mPdaCountTask, pdaGoods, mPdaCountTable);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The device helper handles each key press first; the default handling still runs
        // afterwards because the helper's result is not used.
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
        // Sets the text without requesting focus.
        etCode.setText(code);
    }

    @Override
    public void handleInput(String code) {
        // Typed or scanned codes go to the presenter as area codes.
        mPresenter.addAreaCode(code);
    }

    @Override
    public void setItemChecked(int position, boolean part) {
        // Marks the row and scrolls it to the top; the part flag does not affect this.
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    @Override
    public void setAdapter(List<Object> content, int mDeptId) {
        // The activity is passed both as the context and as the adapter's callback for amount
        // edits.
        adapter = new CountDiffDetailsAdapter(this, content, mDeptId, this);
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
        // The adapter reports an edited amount here, and the presenter applies it to the table.
        mPresenter.updateCountAmount(amount, table);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ViewUtils reads the scan result and passes the code back to this activity.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
