/*
 * Shows one goods row of the count list, with name, spec, formatted bar code and goods code of a
 * PdaCountTask2, and a tag chosen by the task state. update fills every line and then re-applies
 * the stored checked flag, so a reused row shows both the new data and its selection. Checking is
 * shown through the selected state.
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

public class Count2NewView extends LinearLayout implements Checkable {
    private Context mContext;
    private boolean mChecked;
    private TextView tvGoodsName;
    private TextView tvLine2;
    private TextView tvLine3;
    private TextView tvLine4;
    /**
     * Package-visible, unlike the other labels, so classes in this package can reach the tag.
     */
    TextView tvTag;

    public Count2NewView(Context context) {
        super(context);
        init(context);
    }

    public Count2NewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Count2NewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(this.mContext).inflate(R.layout.stocktaking_item_diff, this);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvTag = findViewById(R.id.tv_tag);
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
        tvLine4.setVisibility(VISIBLE);

        // State 3 shows the done-tag text, state 5 shows the abandon-tag text with another shape,
        // and any other value removes the tag from layout with GONE.
        if (task.getTask_state() == 3) {
            tvTag.setText(R.string.stocktaking_count2_done_tag);
            tvTag.setBackgroundResource(R.drawable.common_shape_corner_ffff5900);
            tvTag.setVisibility(VISIBLE);
        } else if (task.getTask_state() == 5) {
            tvTag.setText(R.string.stocktaking_count2_abandon_tag);
            tvTag.setBackgroundResource(R.drawable.common_shape_corner_ffffc700);
            tvTag.setVisibility(VISIBLE);
        } else {
            tvTag.setVisibility(GONE);
        }
        // Asks for a new layout pass after the tag's visibility may have changed.
        tvGoodsName.requestLayout();
        // Re-applies mChecked to the selected state after the rebind.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Uses the selected state, so the row's styling follows the checked flag.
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
