/*
 * Renders one purchase-order goods line as three rows inflated from
 * warehouse_layout_order_details_item. init must run before setData, and every constructor calls
 * it. setData writes the goods name and the labelled bar code. On the last row it puts the
 * required amount on the left and the local amount on the right.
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

public class PODetailsItemView extends LinearLayout implements com.quarinex.warehouse.view.BaseView<PODetailsBean.DetailsBean> {
    View llLine1;
    View llLine2;
    View llLine3;
    private Context mContext;
    private PODetailsBean.DetailsBean item;
    public PODetailsItemView(Context context) {
        super(context);
        init(context);
    }

    public PODetailsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PODetailsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setData(PODetailsBean.DetailsBean item) {
        this.item = item;
        setText(llLine1, R.id.tv_left, item.getGoods_name());

        setText(llLine2, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_goods_bar_code),
                        item.getGoods_bar_code()));
        // Numbers become text by appending an empty string, and each side of the row is a label
        // and a value joined through template2.
        setText(llLine3, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_details_req_amount),
                        item.getReq_amount() + ""));
        // The local amount is shown as returned, with no zero check, unlike the accept-in header,
        // which hides its row at zero or below.
        setText(llLine3, R.id.tv_right,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_details_perform_amount),
                        item.getLocalAmount() + ""));
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_order_details_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
    }

    /**
     * Looks up the TextView by id within the given row, so the same ids, such as tv_left, can
     * exist in every row.
     */
    private void setText(View containerView, int viewId, String text) {
        TextView tv = containerView.findViewById(viewId);
        tv.setText(text);
    }
}
