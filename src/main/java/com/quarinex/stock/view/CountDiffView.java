/*
 * Shows one goods row of the count-difference list, with name, spec, formatted bar code and goods
 * code of a PdaCountTask2. update fills every line and then re-applies the stored checked flag
 * through the selected state, so a reused row keeps its selection styling in step with mChecked.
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

public class CountDiffView extends LinearLayout implements Checkable {
    private Context mContext;
    private boolean mChecked;
    private TextView tvGoodsName;
    private TextView tvLine2;
    private TextView tvLine3;
    private TextView tvLine4;

    public CountDiffView(Context context) {
        super(context);
        init(context);
    }

    public CountDiffView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDiffView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(this.mContext).inflate(R.layout.stocktaking_item_diff, this);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvLine2 = findViewById(R.id.tv_line2);
        tvLine3 = findViewById(R.id.tv_line3);
        tvLine4 = findViewById(R.id.tv_line4);
    }

    /**
     * Each label is rewritten on every call, so nothing from an earlier bind remains.
     */
    public void update(PdaCountTask2 task) {
        tvGoodsName.setText(task.getGoods_name());

        tvLine2.setText(task.getGoods_spec());

        String bar_code = mContext.getString(R.string.stocktaking_goods_bar_code, task.getBar_code());
        tvLine3.setText(bar_code);

        String goods_code = mContext.getString(R.string.stocktaking_goods_code, task.getGoods_code());
        tvLine4.setText(goods_code);
        // Made visible on every update, so a goods-code line hidden earlier shows again.
        tvLine4.setVisibility(VISIBLE);

        // Re-applies mChecked to the selected state after the rebind.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // The selected state carries the checked flag, so the row's styling follows it.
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
