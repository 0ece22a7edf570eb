/*
 * Renders one PdaGoods record as a row showing name, code, bar code, spec, whole measure unit and
 * production area, with every label except name and spec built from a format string resource.
 * Construction inflates the row and caches its text views. update binds a record, hides the tag,
 * and forwards throttled row clicks to the adapter's Impl through handleInput. The checked flag in
 * mChecked is shown only through the row's activated state.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quarinex.stock.R;
import com.quarinex.stock.adapter.GoodsAdapter;
import com.quarinex.stock.module.PdaGoods;

import java.util.concurrent.TimeUnit;

public class GoodsView extends LinearLayout implements Checkable {

    private Context mContext;
    private GoodsAdapter.Impl impl;
    private PdaGoods item;

    public GoodsView(Context context) {
        super(context);
        init(context);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GoodsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(GoodsAdapter.Impl impl) {
        this.impl = impl;
    }

    TextView tvTag;
    TextView tvGoodsName;
    TextView tvLine2;
    TextView tvLine3;
    TextView tvGoodsSpec;
    TextView tvWholeMeasureUnit;
    TextView tvProdArea;

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_goods, this);
        tvTag = findViewById(R.id.tv_tag);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvLine2 = findViewById(R.id.tv_line2);
        tvLine3 = findViewById(R.id.tv_line3);
        tvGoodsSpec = findViewById(R.id.tv_goods_spec);
        tvWholeMeasureUnit = findViewById(R.id.tv_whole_measure_unit);
        tvProdArea = findViewById(R.id.tv_prod_area);
    }

    public void update(PdaGoods item) {
        this.item = item;
        // The tag is hidden on each bind, and nothing in this class makes it visible again.
        tvTag.setVisibility(GONE);
        tvGoodsName.setText(item.getGoods_name());
        String context = getContext().getString(R.string.stocktaking_goods_code, item.getGoods_code());
        tvLine2.setText(context);
        context = getContext().getString(R.string.stocktaking_goods_bar_code, item.getBar_code());
        tvLine3.setText(context);
        tvGoodsSpec.setText(item.getGoods_spec());
        // A null unit or area is replaced by an empty string, because formatting null would put
        // the text "null" into the label.
        context = getContext().getString(R.string.stocktaking_goods_whole_measure_unit, item.getWhole_measure_unit() == null ? "" : item.getWhole_measure_unit());
        tvWholeMeasureUnit.setText(context);
        context = getContext().getString(R.string.stocktaking_goods_prod_area, item.getProd_area() != null ? item.getProd_area() : "");
        tvProdArea.setText(context);
        // Only the first click in each one-second window reaches impl.handleInput: taps at 0 s,
        // 0.4 s and 1.2 s deliver the first and the third. The lambda captures the item passed to
        // this call, and impl must be set before the first click.
        RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> impl.handleInput(item));
        setChecked(isChecked());
    }

    private boolean mChecked;

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setActivated(mChecked);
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
