/*
 * Screen that shows a list of count rows supplied by its presenter and lets the user step to the
 * next goods item or abandon the count. The presenter receives the intent extras at creation and
 * drives the screen back through setAdapter, update, setItemChecked and showInputConfirmDialog.
 * The adapter calls back into confirm, updateCountAmount and addAreaCode, and each of these is
 * passed straight to the presenter. On destroy, a modify event is posted on the event bus only
 * when the presenter reports a change.
 */
package com.quarinex.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.quarinex.stock.presenter.CountRoll2DetailsContact;
import com.quarinex.stock.presenter.CountRoll2DetailsPresenter;
import com.quarinex.stock.utils.DevicesHelper;
import com.quarinex.stock.utils.ViewUtils;
import com.quarinex.stock.view.CountAction;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 二次转盘盘点明细
 */
@Route(path = "count_roll_2_details")
public class CountRoll2DetailActivity extends BaseCountActivity<CountRoll2DetailsContact.View, CountRoll2DetailsPresenter> implements CountRoll2DetailsContact.View, CountRollDetailsAdapter.Impl {
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    @BindView(R2.id.tv_operation1)
    TextView tvOperation1;

    /**
     * Created in setAdapter and null until then; update dereferences it, so the presenter must
     * call setAdapter before it calls update.
     */
    private CountRollDetailsAdapter adapter;

    @Override
    protected CountRoll2DetailsPresenter createPresenter() {
        return new CountRoll2DetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_roll_details;
    }

    /**
     * Wires the screen after the base setup: label for the bottom button, presenter extras, title,
     * back navigation, abandon action and the next-goods click. The click stream uses
     * throttleFirst over one second, so of taps at 0.0 s, 0.4 s and 1.2 s only the first and third
     * reach nextTask, and a quick double tap advances one item, not two.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // getExtras returns null when the intent carries no extras, and that null is handed to the
        // presenter as it is.
        mPresenter.setBundle(getIntent().getExtras());
        tblTitle.setTitle(R.string.stocktaking_count_roll_2_details);
        tblTitle.setNavigationOnClickListener(v -> finishActivity());
        // Title bar action whose only effect here is to ask the presenter to abandon; its label
        // comes from a string resource.
        tblTitle.addAction(new CountAction(getString(R.string.stocktaking_count2_details_abandon)) {
            @Override
            public void performAction(View view) {
                mPresenter.abandon();
            }
        });
        rvContent.setDivider(null);
        //点击跳转下一个商品
        RxView.clicks(findViewById(R.id.tv_operation1)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> mPresenter.nextTask());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only when isModify is true, so leaving the screen without changes
        // posts nothing; the 0 is passed through unchanged.
        if (mPresenter.isModify()) {
            Events.post(new StockTakingModifyEvent(0));
        }
    }

    /**
     * Gives the bottom button its next-goods label before any data arrives.
     */
    private void initView() {
        tvOperation1 = findViewById(R.id.tv_operation1);
        tvOperation1.setText(R.string.stocktaking_countdiff_next_goods);

    }

    @Override
    public void confirm() {
        mPresenter.confirm();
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
     * The key goes to DevicesHelper first, and the framework's own result is still returned, so
     * default key handling such as Back is kept.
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
     * Checks the row at position and scrolls it to the very top of the list with no offset, so the
     * current item is in view.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        rvContent.setItemChecked(position, true);
        rvContent.setSelectionFromTop(position, 0);
    }

    /**
     * Replaces any earlier adapter; type is passed through to the adapter unchanged, and this
     * activity is given to it as its callback.
     */
    @Override
    public void setAdapter(List<Object> list, int type) {
        adapter = new CountRollDetailsAdapter(this, list, type, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Redraws the rows after the presenter has changed the data; it relies on setAdapter having
     * run first.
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
     * Row edits from the adapter, here and in addAreaCode, are handed to the presenter with no
     * checks on this side.
     */
    @Override
    public void updateCountAmount(String amount, PdaCountTable countTable) {
        mPresenter.updateCountAmount(amount, countTable);
    }

    @Override
    public void addAreaCode(int areaCode) {
        mPresenter.addAreaCode(areaCode);
    }

    /**
     * Every result, whatever its request code, goes to ViewUtils after the framework has handled
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewUtils.handleResult(requestCode, resultCode, data, this);
    }
}
