/*
 * Shows a single confirm button row inside the roll details list, and tapping the button calls
 * confirm() on the Impl callback supplied through setImpl. The row implements Checkable so a list
 * with a choice mode can mark it, and it mirrors the checked flag into the activated state. update
 * only resets the button label and does not read the passed model.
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
import com.quarinex.stock.adapter.CountRollDetailsAdapter;
import com.quarinex.stock.module.Count2DetailsConfirm;

public class CountRoll2DetailsConfirmView extends LinearLayout implements Checkable {


    private TextView tvOperation1;
    private Context mContext;
    private CountRollDetailsAdapter.Impl impl;

    private boolean mChecked;


    public CountRoll2DetailsConfirmView(Context context) {
        super(context);
        init(context);
    }

    public CountRoll2DetailsConfirmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountRoll2DetailsConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountRollDetailsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(CountRollDetailsAdapter.Impl impl) {
        this.impl = impl;
    }


    /**
     * Inflates the layout into this LinearLayout and wires the click listener. The listener reads
     * impl at click time, so setImpl may come after construction but must come before the first
     * tap.
     */
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_layout_count2_details_confirm, this);
        tvOperation1 = (TextView) findViewById(R.id.tv_operation1);
        tvOperation1.setOnClickListener(v -> {
            impl.confirm();
        });
        // Button colours are fixed here once, so update has only the label to set.
        tvOperation1.setBackgroundResource(R.drawable.common_shape_corner_ffff5900);
        tvOperation1.setTextColor(getResources().getColor(R.color.white));
    }

    public void update(Count2DetailsConfirm count2DetailsConfirm) {
        tvOperation1.setText(R.string.stocktaking_count2_details_confirm);
    }


    /**
     * Stores the flag and sets activated, so state-list drawables keyed on activated follow the
     * list's check state.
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
