/*
 * Inflates a list row that shows a numbered barcode and a delete button, and keeps a checked flag
 * that it mirrors as the view's activated state. update binds a position and an item: it writes
 * the label, sends throttled delete clicks to the Impl given through setImpl, and applies the
 * checked flag again. setImpl must be called before a delete click arrives, because the click
 * handler calls impl directly.
 */
package com.dralezo.storetool.barcodestatistics.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralezo.storetool.barcodestatistics.R;
import com.dralezo.storetool.barcodestatistics.adapter.BarcodeStatisticsAdapter;
import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class BarcodeStatisticsView extends LinearLayout implements Checkable {
    private Context mContext;
    TextView tvBarcode;
    TextView tvDelete;
    private boolean mChecked;
    private GoodsBarcodeTable item;

    /**
     * Receiver of delete requests; it is read when a delete click fires, not when update
     * subscribes.
     */
    private BarcodeStatisticsAdapter.Impl impl;

    public BarcodeStatisticsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(BarcodeStatisticsAdapter.Impl impl) {
        this.impl = impl;
    }

    public BarcodeStatisticsView(Context context) {
        super(context);
        init(context);
    }

    public BarcodeStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarcodeStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: it inflates the row layout with this view as the parent,
     * so the two lookups after it can find their views.
     */
    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(com.dralezo.storetool.barcodestatistics.R.layout.barcodestatistics_item, this);
        tvBarcode = findViewById(R.id.tv_barcode);
        tvDelete = findViewById(R.id.tv_delete);
    }

    public void update(long position, GoodsBarcodeTable item) {
        this.item = item;
        // For example, position 3 shows as "3 条码:" followed by the item's barcode.
        tvBarcode.setText(String.format("%d 条码:%s", position, item.getBarcode()));
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap sends one delete; the lambda uses the item passed to this call.
        RxView.clicks(tvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    impl.delete(item);
                });
        // Applies the stored flag again so the activated look matches mChecked after the row is
        // bound to new data.
        setChecked(isChecked());
    }


    /**
     * Checkable lets a ListView in a choice mode set this row's checked state, and that state is
     * shown through setActivated.
     */
    @Override
    public void setChecked(boolean b) {
        mChecked = b;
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
