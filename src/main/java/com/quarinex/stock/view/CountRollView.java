/*
 * List row for one PdaCountTask2 in the roll screen, showing the name, spec, bar code and goods
 * code, plus a tag for task states 3 and 5. update rewrites every field, so a recycled row shows
 * nothing from its earlier item, and then reapplies the stored check flag. The check state is
 * shown through selected rather than activated.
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

public class CountRollView extends LinearLayout implements Checkable {
    private TextView tvGoodsName;
    private TextView tvLine2;
    private TextView tvLine3;
    private TextView tvLine4;
    private TextView tvTag;
    private Context mContext;

    private boolean mChecked;

    public CountRollView(Context context) {
        super(context);
        init(context);
    }

    public CountRollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountRollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_roll, this);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvLine2 = (TextView) findViewById(R.id.tv_line2);
        tvLine3 = (TextView) findViewById(R.id.tv_line3);
        tvLine4 = (TextView) findViewById(R.id.tv_line4);
    }

    public void update(PdaCountTask2 item) {
        tvGoodsName.setText(item.getGoods_name());
        tvLine2.setText(item.getGoods_spec());
        tvLine3.setText(mContext.getString(R.string.stocktaking_goods_bar_code, item.getBar_code()));
        tvLine4.setVisibility(VISIBLE);
        tvLine4.setText(mContext.getString(R.string.stocktaking_goods_code, item.getGoods_code()));

        // State 3 gives the done label on one background and state 5 the abandon label on another.
        // Every other state hides the tag with GONE.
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
        // Asks for the name view to be measured again now that its text and the tag visibility may
        // have changed.
        tvGoodsName.requestLayout();
        // Re-sends the current flag through setChecked, so the selected state matches mChecked
        // after the rebind.
        setChecked(isChecked());
    }

    /**
     * Only the flag and the selected state change, with no focus request.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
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
