/*
 * Shows one export result string as a formatted line in an inflated row and keeps a checked flag
 * that is mirrored onto the row's selected and activated states. A caller constructs the view and
 * then calls update with each string. The adapter interface held in impl is only stored and
 * returned here.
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
import com.quarinex.stock.adapter.ExportResultAdapter;

public class ExportResultView extends LinearLayout implements Checkable {

    private Context mContext;
    private ExportResultAdapter.Impl impl;
    private String item;

    public ExportResultView(Context context) {
        super(context);
        init(context);
    }

    public ExportResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExportResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ExportResultAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(ExportResultAdapter.Impl impl) {
        this.impl = impl;
    }

    TextView tvKeycode;

    public void init(Context context) {
        this.mContext = context;
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById call below can find the text view.
        LayoutInflater.from(mContext).inflate(R.layout.stocktaking_item_export, this);
        tvKeycode = findViewById(R.id.tv_keycode);
    }

    public void update(String item) {
        this.item = item;
        String context = getResources().getString(R.string.stocktaking_export_result_item, item);
        tvKeycode.setText(context);
        // Re-applies the stored flag after binding, so the selected and activated states match
        // mChecked for the new item; a ViewGroup also passes these states on to its children.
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
