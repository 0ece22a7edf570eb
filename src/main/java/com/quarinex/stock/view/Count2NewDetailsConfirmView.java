/*
 * Shows the confirm button row of the count details list and passes a tap on it to the
 * Count2NewDetailsAdapter.Impl given through setImpl. init inflates the layout and styles the
 * button once, and update only sets its fixed label. The checked flag is shown through the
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
import com.quarinex.stock.adapter.Count2NewDetailsAdapter;
import com.quarinex.stock.module.Count2DetailsConfirm;

public class Count2NewDetailsConfirmView extends LinearLayout implements Checkable {

    /**
     * Called on every tap of the button, so it must be set before the row can be tapped.
     */
    private Count2NewDetailsAdapter.Impl impl;

    public Count2NewDetailsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(Count2NewDetailsAdapter.Impl impl) {
        this.impl = impl;
    }

    private Context mContext;
    private boolean mChecked;
    private TextView tvOperation1;

    public Count2NewDetailsConfirmView(Context context) {
        super(context);
        init(context);
    }

    public Count2NewDetailsConfirmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Count2NewDetailsConfirmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(this.mContext).inflate(R.layout.stocktaking_layout_count2_details_confirm, this);
        tvOperation1 = findViewById(R.id.tv_operation1);
        // Each tap calls impl.confirm() directly, with nothing kept in this view.
        tvOperation1.setOnClickListener(view -> {
            impl.confirm();
        });
        tvOperation1.setBackgroundResource(R.drawable.common_shape_corner_ffff5900);
        tvOperation1.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The confirm argument is not read; the label is always the same string resource.
     */
    public void update(Count2DetailsConfirm confirm) {
        tvOperation1.setText(R.string.stocktaking_count2_details_confirm);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is shown as the activated state, so the layout's activated styling follows it.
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
