/*
 * Renders one PdaPeriodGoods record in the same row layout GoodsView uses, showing name, code, bar
 * code, spec, whole measure unit and production area. Every label except name and spec is built
 * from a string resource. Construction inflates the row and caches its text views, and update
 * binds a record and sends throttled row clicks to the adapter's Impl through handleInput. The
 * checked flag is shown only through the activated state.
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
import com.quarinex.stock.adapter.PeriodGoodsAdapter;
import com.quarinex.stock.module.PdaPeriodGoods;

import java.util.concurrent.TimeUnit;

public class PeriodGoodsView extends LinearLayout implements Checkable {

    private Context mContext;
    private PeriodGoodsAdapter.Impl impl;
    private PdaPeriodGoods item;

    public PeriodGoodsView(Context context) {
        super(context);
        init(context);
    }

    public PeriodGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeriodGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PeriodGoodsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(PeriodGoodsAdapter.Impl impl) {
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
        // This uses the stocktaking_item_goods layout, so the same view ids are looked up as for
        // plain goods rows.
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_goods, this);
        tvTag = findViewById(R.id.tv_tag);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvLine2 = findViewById(R.id.tv_line2);
        tvLine3 = findViewById(R.id.tv_line3);
        tvGoodsSpec = findViewById(R.id.tv_goods_spec);
        tvWholeMeasureUnit = findViewById(R.id.tv_whole_measure_unit);
        tvProdArea = findViewById(R.id.tv_prod_area);
    }

    public void update(PdaPeriodGoods item) {
        this.item = item;
        // The tag is hidden on each bind, and nothing in this class shows it.
        tvTag.setVisibility(GONE);
        tvGoodsName.setText(item.getGoods_name());
        String context = getContext().getString(R.string.stocktaking_goods_code, item.getGoods_code());
        tvLine2.setText(context);
        context = getContext().getString(R.string.stocktaking_goods_bar_code, item.getBar_code());
        tvLine3.setText(context);
        tvGoodsSpec.setText(item.getGoods_spec());
        // A null unit or area becomes an empty string, so the formatted label does not read
        // "null".
        context = getContext().getString(R.string.stocktaking_goods_whole_measure_unit, item.getWhole_measure_unit() == null ? "" : item.getWhole_measure_unit());
        tvWholeMeasureUnit.setText(context);
        context = getContext().getString(R.string.stocktaking_goods_prod_area, item.getProd_area() != null ? item.getProd_area() : "");
        tvProdArea.setText(context);
        // throttleFirst passes the first click of each one-second window; for example, clicks at 0
        // s, 0.5 s and 1.1 s call handleInput for the first and the third. The lambda uses the
        // item given to this update.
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
