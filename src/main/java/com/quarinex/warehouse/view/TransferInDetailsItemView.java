/*
 * Binds one goods line of a transfer-in document to three rows. The first row holds the goods name
 * alone, the second the bar code as a label/value string. The third puts the requested amount and
 * the performed amount side by side. Each labelled value is built with
 * warehouse_order_item_template2 from a label resource and the value. Numeric amounts are turned
 * into strings by appending "".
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

public class TransferInDetailsItemView extends LinearLayout implements BaseView<TransferInDetailsBean.DetailsBean> {

    private Context mContext;
    /**
     * Line from the latest setData call.
     */
    private TransferInDetailsBean.DetailsBean item;
    View llLine1;
    View llLine2;
    View llLine3;

    public TransferInDetailsItemView(Context context) {
        super(context);
        init(context);
    }

    public TransferInDetailsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferInDetailsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_order_details_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
    }

    /**
     * Searches only inside the given row, so all three rows can share the tv_left and tv_right
     * ids.
     */
    private void setText(View view, int arg, String str){
        TextView textView = view.findViewById(arg);
        textView.setText(str);
    }

    @Override
    public void setData(TransferInDetailsBean.DetailsBean item) {
        this.item = item;

        setText(llLine1, R.id.tv_left, item.getGoods_name());
        setText(llLine2, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_order_goods_bar_code), item.getGoods_bar_code()));

        // Appending "" turns the requested amount into text before formatting, so 12 becomes "12".
        setText(llLine3,R.id.tv_left,getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_order_details_req_amount),item.getTransfer_in_amount()+""));

        // The performed amount comes from getLocalAmount and sits on the right of the same row as
        // the requested amount.
        setText(llLine3,R.id.tv_right,getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_order_details_perform_amount),item.getLocalAmount()+""));
    }
}
