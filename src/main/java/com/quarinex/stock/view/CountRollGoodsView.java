/*
 * Header card of the roll details screen for one PdaCountTask2. It shows the goods name, spec, bar
 * code and goods code, plus the stock amount when the task sequence is positive. A tag shows one
 * of two labels for task states 3 and 5 and is hidden otherwise. The view keeps no reference to
 * the item, so every field is rewritten on each update, and the Checkable flag drives the
 * activated state.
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

public class CountRollGoodsView extends LinearLayout implements Checkable {
    TextView tvGoodsName;
    TextView tvLine2;
    TextView tvLine3;
    TextView tvLine4Left;
    TextView tvLine4Right;
    TextView tvTag;
    private Context mContext;

    private boolean mChecked;

    public CountRollGoodsView(Context context) {
        super(context);
        init(context);
    }

    public CountRollGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountRollGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_roll_details_header, this);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvLine2 = (TextView) findViewById(R.id.tv_line2);
        tvLine3 = (TextView) findViewById(R.id.tv_line3);
        tvLine4Left = (TextView) findViewById(R.id.tv_line4_left);
        tvLine4Right = (TextView) findViewById(R.id.tv_line4_right);
    }


    public void update(PdaCountTask2 item) {
        tvGoodsName.setText(item.getGoods_name());
        tvLine2.setText(item.getGoods_spec());
        tvLine3.setText(mContext.getString(R.string.stocktaking_goods_bar_code, item.getBar_code()));
        tvLine4Left.setVisibility(VISIBLE);
        tvLine4Left.setText(mContext.getString(R.string.stocktaking_goods_code, item.getGoods_code()));
        // Stock amount appears only for a task sequence above zero. For zero or a negative value
        // it is made INVISIBLE rather than GONE, so it keeps its layout space, and its text is
        // cleared so no earlier value lingers.
        if (item.getTask_sequence() > 0) {
            tvLine4Right.setVisibility(VISIBLE);
            tvLine4Right.setText(mContext.getString(R.string.stocktaking_stock_amount, item.getStock_amount()));
        } else {
            tvLine4Right.setVisibility(INVISIBLE);
            tvLine4Right.setText("");
        }

        // State 3 shows the count2_done_tag text on one background and state 5 the
        // count2_abandon_tag text on another. Any other state removes the tag with GONE so it
        // takes no space.
        if (item.getTask_state() == 3) {
            tvTag.setText(R.string.stocktaking_count2_done_tag);
            tvTag.setBackgroundResource(R.drawable.common_shape_corner_ffff5900);
            tvTag.setVisibility(VISIBLE);
        } else if (item.getTask_state() == 5) {
            tvTag.setText(R.string.stocktaking_count2_abandon_tag);
            tvTag.setBackgroundResource(R.drawable.common_shape_corner_ffffc700);
            tvTag.setVisibility(VISIBLE);
        } else {
            tvTag.setVisibility(GONE);
        }
        // Asks for the name view to be measured again after the texts and the tag's visibility
        // have changed.
        tvGoodsName.requestLayout();
    }

    /**
     * Uses activated for the checked look; unlike the count rows, no focus change happens here.
     */
    @Override
    public void setChecked(boolean checked) {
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
