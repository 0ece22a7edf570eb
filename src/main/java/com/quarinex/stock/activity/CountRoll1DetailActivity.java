/*
 * Shows the detail screen of a first-round count task. It picks a presenter from the "mode" intent
 * extra, hands the intent extras to that presenter, and renders whatever list the presenter passes
 * to setAdapter. Row edits from the adapter go back to the presenter through updateCountAmount and
 * addAreaCode, and the bottom button asks the presenter for the next task. The presenter drives
 * the screen through update, setItemChecked and showInputConfirmDialog. When the activity is
 * destroyed, a StockTakingModifyEvent is posted only if the presenter reports a modification.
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
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.CountRoll1DetailsContact;
import com.quarinex.stock.presenter.CountRoll1DetailsPresenter;
import com.quarinex.stock.presenter.CountRoll1UnfinishDetailsPresenter;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 一次盘库任务详情
 */
@Route(path = "count_roll_1_details")
public class CountRoll1DetailActivity extends BaseCountActivity<CountRoll1DetailsContact.View, CountRoll1DetailsPresenter>
        implements CountRoll1DetailsContact.View, CountRollDetailsAdapter.Impl {

    /**
     * Values of the "mode" intent extra read in onCreate. createPresenter maps MODE_UNFINISH to
     * the unfinished-task presenter and every other value to the normal one.
     */
    public static final int MODE_NORMAL = 0x00;// 普通模式
    public static final int MODE_UNFINISH = 0x01;// 未完成模式

    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;
    private CountRollDetailsAdapter adapter;
    private int mode;

    @Override
    protected CountRoll1DetailsPresenter createPresenter() {
        // Example: mode 1 yields CountRoll1UnfinishDetailsPresenter, while mode 0, a missing extra
        // (defaulted to MODE_NORMAL) or any other value such as 5 yields
        // CountRoll1DetailsPresenter.
        switch (mode) {
            case MODE_UNFINISH:
                return new CountRoll1UnfinishDetailsPresenter();
            case MODE_NORMAL:
                return new CountRoll1DetailsPresenter();
            default:
                return new CountRoll1DetailsPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_roll_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mPresenter is already in use right after super.onCreate, so the mode that
        // createPresenter switches on has to be read before that call.
        mode = getIntent().getIntExtra("mode", MODE_NORMAL);
        super.onCreate(savedInstanceState);

        initView();

        // Hands the full extras Bundle to the presenter; the activity itself reads only "mode"
        // from it.
        mPresenter.setBundle(getIntent().getExtras());

        tblTitle.setTitle(R.string.stocktaking_countroll_1_details);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap asks the presenter for the next task only once.
        RxView.clicks(findViewById(R.id.tv_operation1))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.nextTask());

        //隐藏listview中的下划线
        rvContent.setDivider(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event, built with 0, is posted only when the presenter says something changed while
        // the screen was open.
        if (mPresenter.isModify()) {
            Events.post(new StockTakingModifyEvent(0));
        }
    }

    private void initView() {
        tvOperation1 = findViewById(R.id.tv_operation1);
        tvOperation1.setText(R.string.stocktaking_countdiff_next_goods);
    }

    @Override
    public void update(List<PdaCountTable> list) {

    }

    /**
     * Redraws rows from the list the adapter already holds; adapter stays null until setAdapter
     * has run, so this must come after it.
     */
    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void confirm() {

    }

    @Override
    public void showInputConfirmDialog(PdaCountTask pdaCountTask, PdaGoods goods, PdaCountTable rollTable) {
        CountGoodsConfirmDialog.getInstance(pdaCountTask, goods, rollTable)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void resetInput() {

    }

    @Override
    public void resetInput(String barcode) {

    }

    @Override
    public IStateLayout getStateLayout() {
        return stStateLayout;
    }

    @Override
    public void handleInput(String code) {

    }

    @Override
    public void onScanPress() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DevicesHelper.onKeyDown(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setItemChecked(int id, boolean checked) {
        rvContent.setItemChecked(id, true);
        rvContent.setSelectionFromTop(id, 0);// 选中后置顶
    }

    @Override
    public void setAdapter(List<Object> list, int roundNo) {
        // Builds a new adapter on each call, replacing any earlier one; the activity is passed
        // both as context and as the Impl callback that receives row edits.
        adapter = new CountRollDetailsAdapter(this, list, roundNo, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void updateCountAmount(String amount, PdaCountTable data) {
        // Forwards the typed amount and its row to the presenter unchanged.
        mPresenter.updateCountAmount(amount, data);
    }

    @Override
    public void addAreaCode(int areaCode) {
        mPresenter.addAreaCode(areaCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result goes to the base class first, then to ViewUtils with this activity as the
        // target.
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
