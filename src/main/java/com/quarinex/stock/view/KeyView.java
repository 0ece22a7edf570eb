/*
 * Shows one integer key code as a formatted row with a delete control, and keeps a checked flag
 * mirrored onto the row's selected and activated states. Construction inflates the row. update
 * then binds the number and routes throttled taps on the delete text to the adapter's Impl through
 * delete, passing that number.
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
import com.quarinex.stock.adapter.KeyAdapter;

import java.util.concurrent.TimeUnit;

public class KeyView extends LinearLayout implements Checkable {

    private Context mContext;
    private KeyAdapter.Impl impl;
    private int item;

    public KeyView(Context context) {
        super(context);
        init(context);
    }

    public KeyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public KeyAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(KeyAdapter.Impl impl) {
        this.impl = impl;
    }

    TextView tvKeycode;
    TextView tvDelete;

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_key, this);
        tvKeycode = findViewById(R.id.tv_keycode);
        tvDelete = findViewById(R.id.tv_delete);
    }

    public void update(int item) {
        this.item = item;
        // The int is passed as a format argument to the string resource, so the resource's
        // placeholder decides how the code is shown.
        String context = getResources().getString(R.string.stocktaking_setting_key_item, item);
        tvKeycode.setText(context);
        // Only taps on the delete text are observed, not taps on the whole row. throttleFirst lets
        // one tap through per second, so a quick double tap calls delete once.
        RxView.clicks(tvDelete).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> impl.delete(item));
        setChecked(isChecked());
    }

    private boolean mChecked;

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(mChecked);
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
