/*
 * Screen that lists count comparison detail rows supplied by its presenter, with a single bottom
 * button that moves to the next goods item. The presenter receives the intent extras at creation
 * and drives the screen through setAdapter, update, setItemChecked and showInputConfirmDialog. The
 * adapter reports row edits through updateCountAmount and addAreaCode, and both are passed to the
 * presenter unchanged. When the screen is destroyed, a modify event is posted only if the
 * presenter reports a change.
 */
package com.quarinex.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.CountRollDetailsAdapter;
import com.quarinex.stock.adapter.CountRollDiffDetailsAdapter;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountRollDiffDetailsContact;
import com.quarinex.stock.presenter.CountRollDiffDetailsPresenter;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 转盘盘点信息比较 明细
 */
@Route(path = "count_roll_diff_detail")
public class CountRollDiffDetailActivity extends BaseCountActivity<CountRollDiffDetailsContact.View, CountRollDiffDetailsPresenter> implements CountRollDiffDetailsContact.View, CountRollDetailsAdapter.Impl {
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;

    /**
     * Null until setAdapter runs; update dereferences it, so setAdapter has to come first.
     */
    private CountRollDiffDetailsAdapter adapter;

    @Override
    protected CountRollDiffDetailsPresenter createPresenter() {
        return new CountRollDiffDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_roll_diff_details;
    }

    /**
     * Sets up the label, presenter extras, title, back navigation and the next-goods click, in
     * that order. The click is throttled with throttleFirst over one second: taps at 0.0 s, 0.5 s
     * and 1.1 s let only the first and third through to nextTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // A null extras bundle is possible when the intent has none, and it is passed on
        // unchanged.
        mPresenter.setBundle(getIntent().getExtras());
        tblTitle.setTitle(R.string.stocktaking_count_roll_diff_details);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());
        rvContent.setDivider(null);
        //点击跳转下一个商品
        RxView.clicks(findViewById(R.id.tv_operation1)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> mPresenter.nextTask());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With no change reported by the presenter, leaving the screen posts nothing.
        if (mPresenter.isModify()) {
            Events.post(new StockTakingModifyEvent(0));
        }
    }

    /**
     * Sets the bottom button's next-goods label.
     */
    private void initView() {
        tvOperation1 = findViewById(R.id.tv_operation1);
        tvOperation1.setText(R.string.stocktaking_countdiff_next_goods);

    }

    @Override
    public void handleInput(String code) {
    }

    @Override
    public void showInputConfirmDialog(PdaCountTask task, PdaGoods pdaGoods, PdaCountTable table) {
        CountGoodsConfirmDialog.getInstance(task, pdaGoods, table).show(getSupportFragmentManager(), null);
    }

    @Override
    public void update(List<PdaCountTable> listByStatus) {
    }

    /**
     * DevicesHelper sees the key first, and the framework's result is still returned, so default
     * handling stays in place.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanPress() {
    }

    @Override
    public void resetInput() {
    }


    @Override
    public void resetInput(String code) {
    }

    /**
     * Checks the given row and scrolls it to the top of the list with zero offset.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    /**
     * Builds a fresh adapter over the presenter's list, passes type through, and registers this
     * activity as the row callback, replacing any earlier adapter.
     */
    @Override
    public void setAdapter(List<Object> list, int type) {
        adapter = new CountRollDiffDetailsAdapter(this, list, type, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Redraws rows after a data change; it depends on setAdapter having run.
     */
    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    /**
     * Adapter callbacks, here and in addAreaCode, go to the presenter without checks.
     */
    @Override
    public void updateCountAmount(String amount, PdaCountTable countTable) {
        mPresenter.updateCountAmount(amount, countTable);
    }

    @Override
    public void addAreaCode(int areaCode) {
        mPresenter.addAreaCode(areaCode);
    }

    @Override
    public void confirm() {
    }

    /**
     * Every activity result, whatever its request code, is handed to ViewUtils after the
     * framework's handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
