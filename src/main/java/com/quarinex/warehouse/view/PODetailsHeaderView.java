/*
 * Displays the header of a purchase-order detail screen in three rows from
 * warehouse_layout_order_details_header_item. init caches the rows. setData keeps the bean and
 * writes the order code and the supplier (code followed by name) into the first two rows. It then
 * puts the ordered sku count and total on the left of the third row, and the local sku count and
 * local total on its right.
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
import com.quarinex.warehouse.model.PODetailsBean;

public class PODetailsHeaderView extends LinearLayout implements com.quarinex.warehouse.view.BaseView<PODetailsBean> {
    View llLine1;
    View llLine2;
    View llLine3;
    private Context mContext;
    private PODetailsBean data;

    public PODetailsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PODetailsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PODetailsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_order_details_header_item, this);

        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
    }

    private String getString(int tempResId, String arg1) {

        return getResources().getString(tempResId, arg1);

    }

    /**
     * Throws a NullPointerException if the row has no view with that id, since findViewById then
     * returns null.
     */
    private void setText(View containerView, int viewId, String text) {
        TextView tv = containerView.findViewById(viewId);
        tv.setText(text);

    }

    @Override
    public void setData(PODetailsBean data) {
        this.data = data;
        // Each line passes the label text and the value as the two arguments of template2,
        // producing one combined string in tv_left.
        setText(llLine1, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_id),
                        this.data.getPo_code()));
        setText(llLine2, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_supplier),
                        this.data.getSupp_code() + this.data.getSupp_name()));
        // tip1 receives the ordered sku count and total amount and tip2 the local counterparts,
        // each as two format arguments in that order.
        String content = getResources().getString(R.string.warehouse_order_details_tip1, this.data.getSku_num(), this.data.getTotal_amount());
        setText(llLine3, R.id.tv_left, content);
        content = getResources().getString(R.string.warehouse_order_details_tip2, data.getLocal_sku_num(), data.getLocal_total_amount());
        setText(llLine3, R.id.tv_right, content);
    }
}
