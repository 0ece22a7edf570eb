/*
 * Row of the second-count list for a PdaCountTask2, showing the name, spec, bar code and counted
 * amount, with a done tag once an amount exists. A tap anywhere on the row sends the currently
 * bound item to Count2Adapter's Impl for editing. update stores the item and reapplies the check
 * flag, which requests focus on the amount and sets selected.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.stock.R;
import com.quarinex.stock.adapter.Count2Adapter;
import com.quarinex.stock.module.PdaCountTask2;

import java.util.concurrent.TimeUnit;

public class CountTask2View extends LinearLayout implements Checkable {


    TextView tvGoodsName;
    TextView tvLine2;
    TextView tvLine3;
    TextView tvTag;
    TextView tvCountAmount;
    private Context mContext;
    private Count2Adapter.Impl impl;

    private PdaCountTask2 item;

    private boolean mChecked;

    public CountTask2View(Context context) {
        super(context);
        init(context);
    }

    public CountTask2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountTask2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Count2Adapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(Count2Adapter.Impl impl) {
        this.impl = impl;
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_count2, this);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvLine2 = (TextView) findViewById(R.id.tv_line2);
        tvLine3 = (TextView) findViewById(R.id.tv_line3);
        tvCountAmount = (TextView) findViewById(R.id.tv_count_amount);

        // Subscribed once for the whole row rather than per bind. The handler reads the item field
        // when it fires, so it edits the item from the last update, and setImpl must have been
        // called beforehand. Clicks within one second of an accepted one are dropped.
        RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(e -> {
                    impl.edit(item);
                });
    }


    public void update(PdaCountTask2 item) {
        this.item = item;
        tvGoodsName.setText(item.getGoods_name());
        tvLine2.setText(item.getGoods_spec());
        tvLine3.setText(mContext.getString(R.string.stocktaking_goods_bar_code, item.getBar_code()));

        // A non-empty amount counts as done: it is shown and the tag appears. A null or empty
        // amount shows "0" and hides the tag. For example, "" gives "0" with no tag, while an item
        // amount of "0" still shows the tag.
        if (!TextUtils.isEmpty(item.getCount_amount())) {
            tvCountAmount.setText(item.getCount_amount());
            tvTag.setText(R.string.stocktaking_count2_done_tag);
            tvTag.setVisibility(VISIBLE);
        } else {
            tvCountAmount.setText("0");
            tvTag.setVisibility(GONE);
        }
        // Asks for the name view to be measured again after the tag's visibility may have changed.
        tvGoodsName.requestLayout();
        setChecked(isChecked());
    }

    /**
     * Requests focus on the amount only when checking, and shows the state through selected rather
     * than activated.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;

        if (checked) {
            tvCountAmount.requestFocus();
        }
        setSelected(checked);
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
