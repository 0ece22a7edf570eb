/*
 * Shows one purchase-order detail line on the accept-in submit screen as six rows inflated from
 * warehouse_layout_submit_po_accept_in_header_item. init caches the rows and fixes the weight sum
 * of the two label/value rows. setData then fills the four text rows and shows the non-performed
 * amount in a disabled grey cell. It shows the local amount row only when that amount is above
 * zero. setText finds a TextView inside a given row, so each row's layout must contain the ids it
 * is called with.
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
import com.quarinex.warehouse.utils.AmountUtils;

import java.math.BigDecimal;

public class POAcceptInSubmitHeaderView extends LinearLayout implements com.quarinex.warehouse.view.BaseView<PODetailsBean.DetailsBean> {
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    LinearLayout llLine5;
    LinearLayout llLine6;
    private Context mContext;
    private PODetailsBean.DetailsBean item;

    public POAcceptInSubmitHeaderView(Context context) {
        super(context);
        init(context);
    }

    public POAcceptInSubmitHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public POAcceptInSubmitHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setData(PODetailsBean.DetailsBean item) {
        this.item = item;
        setText(llLine1, R.id.tv_left, item.getGoods_name());

        // These rows use template2, which takes a label and a value as its two format arguments.
        setText(llLine2, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_order_goods_bar_code),
                        item.getGoods_bar_code()));
        setText(llLine3, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_goods_details_goods_id),
                        item.getSku_m_id()));
        setText(llLine4, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template2,
                        getResources().getString(R.string.warehouse_goods_details_goods_code),
                        item.getGoods_code()));

        setText(llLine5, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template,
                        getResources().getString(R.string.warehouse_order_details_req_amount)));
        // Appending an empty string turns the amount into text before it reaches setText.
        setText(llLine5, R.id.tv_right, item.getNon_perform_amount() + "");
        llLine5.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray_2);
        // The grey background and the disabled state mark the required amount as read-only.
        llLine5.findViewById(R.id.tv_right).setEnabled(false);
        // This background stays only when the row ends up hidden; the visible branch below
        // replaces it with rect_gray_2.
        llLine6.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);

        setText(llLine6, R.id.tv_left,
                getResources().getString(R.string.warehouse_order_item_template,
                        getResources().getString(R.string.warehouse_order_details_perform_amount)));
        // The row shows only for a local amount above zero: 0 or -1 hides it and clears its value,
        // while 3 shows "3". Both branches set visibility and text, so a repeat call does not keep
        // the previous state.
        if (AmountUtils.getAmount(item.getLocalAmount()).compareTo(BigDecimal.ZERO) <= 0) {
            llLine6.setVisibility(GONE);
            setText(llLine6, R.id.tv_right, "");
        } else {
            llLine6.setVisibility(VISIBLE);
            setText(llLine6, R.id.tv_right, item.getLocalAmount() + "");
            llLine6.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray_2);
            llLine6.findViewById(R.id.tv_right).setEnabled(false);
        }
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_submit_po_accept_in_header_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);
        llLine6 = findViewById(R.id.ll_line6);

        // With a weight sum of 300, the children's layout weights are measured against 300 instead
        // of their own total, so weights adding up to less leave space unused.
        llLine5.setWeightSum(300);
        llLine6.setWeightSum(300);

    }

    private void setText(View containerView, int viewId, String text) {
        TextView tv = containerView.findViewById(viewId);
        tv.setText(text);
    }
}
