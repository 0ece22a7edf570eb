/*
 * Shows the goods header of a count-difference detail: the name, spec, formatted bar code and
 * goods code of a PdaCountTask2. update rewrites every line on each call. The checked flag is
 * shown through the activated state and is not re-applied by update.
 */
package com.quarinex.stock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.stock.R;
import com.quarinex.stock.module.PdaCountTask2;

public class CountDiffGoodsView extends LinearLayout implements Checkable {
    private Context mContext;
    private boolean mChecked;
    /**
     * Package-visible, so classes in this package can reach these labels once init has run.
     */
    TextView tvGoodsName, tvLine2, tvLine3, tvLine4;

    public CountDiffGoodsView(Context context) {
        super(context);
        init(context);
    }

    public CountDiffGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDiffGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(this.mContext).inflate(R.layout.stocktaking_item_diff_details_header, this);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvLine2 = findViewById(R.id.tv_line2);
        tvLine3 = findViewById(R.id.tv_line3);
        tvLine4 = findViewById(R.id.tv_line4);
    }

    public void update(PdaCountTask2 task) {
        tvGoodsName.setText(task.getGoods_name());

        tvLine2.setText(task.getGoods_spec());
        String bar_code = mContext.getString(R.string.stocktaking_goods_bar_code, task.getBar_code());
        tvLine3.setText(bar_code);

        String goods_code = mContext.getString(R.string.stocktaking_goods_code, task.getGoods_code());
        tvLine4.setText(goods_code);
        // The goods-code line is made visible on every update, so a line hidden earlier shows
        // again.
        tvLine4.setVisibility(VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        // Uses the activated state rather than the selected state for the checked flag.
        mChecked = checked;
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
