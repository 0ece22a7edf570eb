/*
 * Header shown when submitting one transfer-in goods line. It has four text rows and two
 * label/value rows for the requested and performed amounts. init gives both amount rows a weight
 * sum of 300. setData writes the name, bar code, goods ID and goods code, and shows the requested
 * amount in a grey box that is disabled. The performed row is shown only when
 * AmountUtils.getAmount turns the local amount into a value above BigDecimal.ZERO.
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
import com.quarinex.warehouse.utils.AmountUtils;

import java.math.BigDecimal;

public class TransferInSubmitHeaderView extends LinearLayout implements BaseView<TransferInDetailsBean.DetailsBean> {

    private Context mContext;
    private TransferInDetailsBean.DetailsBean item;
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    /**
     * Typed as LinearLayout because init calls setWeightSum on these two rows.
     */
    LinearLayout llLine5;
    LinearLayout llLine6;
    
    public TransferInSubmitHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TransferInSubmitHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferInSubmitHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_submit_po_accept_in_header_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);
        llLine6 = findViewById(R.id.ll_line6);
        // With a sum of 300, child layout_weight values act as shares out of 300. For example,
        // weights 100 and 200 split the row into one third and two thirds.
        llLine5.setWeightSum(300);
        llLine6.setWeightSum(300);
    }


    private void setText(View view, int arg, String str) {
        TextView textView = view.findViewById(arg);
        textView.setText(str);
    }

    @Override
    public void setData(TransferInDetailsBean.DetailsBean item) {
        this.item = item;

        // 商品名称
        setText(llLine1, R.id.tv_left, item.getGoods_name());
        // 条码
        setText(llLine2, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_order_goods_bar_code), item.getGoods_bar_code()));

        // 商品ID
        setText(llLine3,R.id.tv_left,getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_goods_details_goods_id),item.getSku_m_id()));

        // 商品编码
        setText(llLine4,R.id.tv_left,getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_goods_details_goods_code),item.getGoods_code()));

        // 申请数量
        setText(llLine5,R.id.tv_left,getResources().getString(R.string.warehouse_order_item_template,
                getResources().getString(R.string.warehouse_order_details_req_amount)));
        // These rows use the one-argument template because the label and the value go into
        // separate views. Appending "" turns the amount into text.
        setText(llLine5,R.id.tv_right,item.getTransfer_in_amount()+"");
        // 右边背景
        llLine5.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray_2);
        // The grey background together with setEnabled(false) shows the requested amount as
        // read-only.
        llLine5.findViewById(R.id.tv_right).setEnabled(false);

        // 背景
        llLine6.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray);
        // 执行数量
        setText(llLine6,R.id.tv_left,getResources().getString(R.string.warehouse_order_item_template,
                getResources().getString(R.string.warehouse_order_details_perform_amount)));

        // A local amount of zero or less hides the performed row and clears its text. A positive
        // amount, such as 3, shows "3" in a disabled grey box, and that background replaces the
        // one set just above.
        if(AmountUtils.getAmount(item.getLocalAmount()).compareTo(BigDecimal.ZERO)<=0){
            llLine6.setVisibility(GONE);
            setText(llLine6,R.id.tv_right,"");
        }else{
            // Visibility is set in both branches, so a view that was first bound to a zero amount
            // shows the row again when it is bound to a positive one.
            llLine6.setVisibility(VISIBLE);
            setText(llLine6,R.id.tv_right,item.getLocalAmount()+"");
            llLine6.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.rect_gray_2);
            llLine6.findViewById(R.id.tv_right).setEnabled(false);
        }
    }
}
