/*
 * Single-row view inflated from the perform-amount item layout. update stores an order bean and
 * fills the row's left label and right value. It then gives the value view a gray rectangle
 * background and sets the row's weight sum to 300, so the children's layout_weight values are
 * measured against that total.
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
import com.quarinex.warehouse.model.POListsBean;

public class GoodsPerformAmountView extends LinearLayout implements BaseView{
    private Context mContext;


    /**
     * Cast to LinearLayout because update calls setWeightSum, which a plain View does not have.
     */
    LinearLayout llLine1;

    private POListsBean.OrderBean item;

    public GoodsPerformAmountView(Context context) {
        super(context);
        init(context);
    }

    public GoodsPerformAmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsPerformAmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_goods_details_perform_amount_item, this);
        llLine1 = (LinearLayout) findViewById(R.id.ll_line1);
    }

    private String getString(int id, String name) {
        return getResources().getString(id, name);
    }


    /**
     * The label is the template formatted with the fixed text "收货", and the value is the fixed
     * text "10". The bean argument is only stored.
     */
    public void update(POListsBean.OrderBean data) {
        item = data;
        String title = getResources()
                .getString(R.string.warehouse_order_item_template, "收货");
        setText(llLine1, R.id.tv_left, title);
        setText(llLine1, R.id.tv_right, "10");
        llLine1.findViewById(R.id.tv_right)
                .setBackgroundResource(R.drawable.rect_gray);

        // With a weight sum of 300, a child with layout_weight 100 gets a third of the row along
        // its orientation, whatever the children's weights add up to.
        llLine1.setWeightSum(300);
    }

    private void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }

    @Override
    public void setData(Object data) {

    }
}
