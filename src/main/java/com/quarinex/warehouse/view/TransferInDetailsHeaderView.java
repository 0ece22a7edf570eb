/*
 * Shows the header of a transfer-in document. The first three rows each put a label and a value
 * into one tv_left view, using a two-argument template. The fourth row compares the document's sku
 * count and total amount, on the left, with the local sku count and local total, on the right.
 * setData keeps the bean, then writes every row. Each constructor runs init, which must find the
 * four rows before setData is called.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.TransferInDetailsBean;

public class TransferInDetailsHeaderView extends LinearLayout implements BaseView<TransferInDetailsBean>{

    private Context mContext;
    /**
     * Bean from the latest setData call; the first three rows and the left tip read their values
     * through it.
     */
    private TransferInDetailsBean data;
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    public TransferInDetailsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TransferInDetailsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferInDetailsHeaderView(Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_transfer_in_details_header_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
    }

    private String getString(int templateReference, String arg) {
        return getResources().getString(templateReference, arg);
    }

    private void setText(View view, int arg, String str){
        TextView textView = view.findViewById(arg);
        textView.setText(str);
    }

    @Override
    public void setData(TransferInDetailsBean data) {
        this.data = data;

        // warehouse_order_item_template2 takes the label text and the value together, so both go
        // into a single view instead of being split left and right.
        setText(llLine1, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_transfer_in_code),
                this.data.getTransfer_in_code()));

        // Store code and name are concatenated directly, with no separator.
        setText(llLine2, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_transfer_out_delivery_store),
                this.data.getDelivery_store_code() + this.data.getDelivery_store_name()));

        setText(llLine3, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_transfer_in_category), this.data.getCategory_name()));

        // Both tips pass raw getter values as format arguments, so the format specifiers in those
        // strings must fit the getter types. Otherwise String.format, which getString uses, throws
        // an IllegalFormatException.
        String tip1 = getResources().getString(R.string.warehouse_order_details_tip1,this.data.getSku_num(),
                this.data.getTotal_amount());
        setText(llLine4, R.id.tv_left, tip1);
        // Reads the parameter directly; it is the same bean just stored in this.data.
        String tip2 = getResources().getString(R.string.warehouse_order_details_tip2,data.getLocal_sku_num(),
                data.getLocal_total_amount());
        setText(llLine4, R.id.tv_right, tip2);
    }
}
