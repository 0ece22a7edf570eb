/*
 * A transfer-in bill shown as one list row that also implements Checkable, so a list in choice
 * mode can mark it. setData fills four label/value rows from a BillsBean. Each label is built by
 * formatting a label resource into a shared template, and the row then reapplies its current
 * checked state. The checked flag lives in mChecked and is copied into the view's activated state,
 * which state-list drawables can use to highlight chosen rows.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.POListsBean;

public class TransferInListsItemView extends LinearLayout implements Checkable, BaseView<BillsBean> {

    private Context mContext;
    private POListsBean.OrderBean item;
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;

    public TransferInListsItemView(Context context) {
        super(context);
        init(context);
    }

    public TransferInListsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferInListsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_transfer_in_lists_item_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
    }

    /**
     * Resolves the label resource to text first, then formats the template with that text as its
     * only argument.
     */
    private String getString(int templateReference, int arg) {
        String value = getResources().getString(arg);
        return getResources().getString(templateReference, value);
    }

    /**
     * Searches only inside the given row, so every row can reuse the tv_left and tv_right ids.
     */
    private void setText(View view, int arg, String str) {
        TextView textView = view.findViewById(arg);
        textView.setText(str);
    }

    @Override
    public void setData(BillsBean data) {
        item = item;
        setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_code));
        setText(llLine1, R.id.tv_right, data.getTransfer_in_code());
        setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_out_delivery_store));
        // Store code and name are concatenated with no separator.
        setText(llLine2, R.id.tv_right, data.getDelivery_store_code()+data.getDelivery_store_name());
        setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_transfer_code));
        setText(llLine3, R.id.tv_right, data.getTransfer_code());
        setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_category));
        setText(llLine4, R.id.tv_right, data.getCategory_name());

        // Feeds the stored flag back through setChecked so the activated state matches mChecked
        // after the row is rebound.
        setChecked(isChecked());
    }

    /**
     * Checked flag; false until setChecked or toggle changes it.
     */
    private boolean mChecked;

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Copies the flag into the activated state, which is what state-list backgrounds can
        // respond to.
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Flips the flag through setChecked so the activated state changes with it.
        setChecked(!mChecked);
    }


}
