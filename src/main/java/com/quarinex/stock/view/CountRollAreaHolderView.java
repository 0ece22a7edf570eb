/*
 * Header row of an area group in the roll details list. It shows the area name from an
 * AddSequenceBean and offers an add button that asks the Impl to add an area code under that
 * bean's prefix. The click subscription is made once in init and reads the item field when it
 * fires, so each click uses the bean from the latest update.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.stock.R;
import com.quarinex.stock.adapter.CountRollDetailsAdapter;
import com.quarinex.stock.module.AddSequenceBean;

import java.util.concurrent.TimeUnit;

public class CountRollAreaHolderView extends LinearLayout {

    private Context mContext;
    private TextView tvAreaName;
    private ImageView ivAdd;

    private CountRollDetailsAdapter.Impl impl;
    private AddSequenceBean item;

    public CountRollAreaHolderView(Context context) {
        super(context);
        init(context);
    }

    public CountRollAreaHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountRollAreaHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountRollDetailsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(CountRollDetailsAdapter.Impl impl) {
        this.impl = impl;
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_layout_area_holder, this);
        tvAreaName = (TextView) findViewById(R.id.tv_area_name);
        ivAdd = (ImageView) findViewById(R.id.iv_add_sequence);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap requests a single new code. Both impl and item must be set before the first
        // accepted click.
        RxView.clicks(ivAdd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(e -> {
                    impl.addAreaCode(item.getAreaPrefix());
                });
    }

    /**
     * Only replaces the bean and the label; the click handler picks up the new prefix without
     * being subscribed again.
     */
    public void update(AddSequenceBean sequenceBean) {
        this.item = sequenceBean;
        tvAreaName.setText(sequenceBean.getAreaName());
    }


}
