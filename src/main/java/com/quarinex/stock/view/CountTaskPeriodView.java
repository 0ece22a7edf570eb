/*
 * Row for a PdaPeriodCountTable in the period count list, built on the same layout as
 * CountTask1View. It shows the name, goods code, bar code and counted amount, with the tag always
 * hidden. The edit icon sends the item given to update to CountPeriodAdapter's Impl. Checking the
 * row moves focus to the amount view and sets activated, and each update reapplies the current
 * check flag.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.stock.R;
import com.quarinex.stock.adapter.CountPeriodAdapter;
import com.quarinex.stock.module.PdaPeriodCountTable;

import java.util.concurrent.TimeUnit;

public class CountTaskPeriodView extends LinearLayout implements Checkable {


    TextView tvGoodsName;
    TextView tvLine2;
    TextView tvLine3;
    TextView tvTag;
    TextView tvCountAmount;
    ImageView ivGoodsCountAmountEdit;
    private Context mContext;
    private CountPeriodAdapter.Impl impl;

    private PdaPeriodCountTable item;

    private boolean mChecked;

    public CountTaskPeriodView(Context context) {
        super(context);
        init(context);
    }

    public CountTaskPeriodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountTaskPeriodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountPeriodAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(CountPeriodAdapter.Impl impl) {
        this.impl = impl;
    }

    /**
     * Inflates stocktaking_item_count1, so the view ids looked up below, including the edit icon,
     * must exist in that layout.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_count1, this);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvLine2 = (TextView) findViewById(R.id.tv_line2);
        tvLine3 = (TextView) findViewById(R.id.tv_line3);
        tvCountAmount = (TextView) findViewById(R.id.tv_count_amount);
        ivGoodsCountAmountEdit = (ImageView)findViewById(R.id.iv_goods_count_amount_edit);
    }


    public void update(PdaPeriodCountTable item) {
        this.item = item;
        tvGoodsName.setText(item.getGoods_name());
        // The tag is hidden on every bind, so a recycled row never shows one.
        tvTag.setVisibility(GONE);
        tvLine2.setText(getContext().getString(R.string.stocktaking_goods_code,item.getGoods_code()));
        tvLine3.setText(getContext().getString(R.string.stocktaking_goods_bar_code,item.getBar_code()));
        // The count amount is shown exactly as stored, with no "0" in place of an empty value.
        tvCountAmount.setText(item.getCount_amount());
        // The lambda captures the item passed to this call and hands it to impl.edit.
        // throttleFirst accepts one click per second, so a double tap gives a single edit call.
        RxView.clicks(ivGoodsCountAmountEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(e -> {
                    impl.edit(item);
                });
        // Reapplies the stored flag, so the reused row's focus and activated state match its check
        // state.
        setChecked(isChecked());
    }

    /**
     * Focus moves to the amount view only when the row becomes checked; activated then follows the
     * flag either way.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;

        if(checked){
            tvCountAmount.requestFocus();
        }
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

}
