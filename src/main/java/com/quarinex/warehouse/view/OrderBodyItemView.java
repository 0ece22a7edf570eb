/*
 * Displays one goods line of an order. Each of the three constructors inflates the
 * order_body_item_view layout and caches its child views. setData then writes the goods name, bar
 * code, proposed locations, required amount and picked count into them. The fields are public, so
 * owners can also reach the bottom row, the divider and tv_4, which setData leaves untouched.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsBaseInfo;

public class OrderBodyItemView extends LinearLayout implements BaseView<GoodsBaseInfo> {
    public Context context;
    public TextView left;
    public TextView right;
    public LinearLayout bottom;
    public View line;
    public TextView tv_1;
    public TextView tv_2;
    public TextView tv_3;
    public TextView tv_4;

    public OrderBodyItemView(Context context) {
        super(context);
        init(context);
    }

    public OrderBodyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderBodyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, so root is this
        // view itself and every lookup below searches the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.order_body_item_view, this);
        tv_1 = (TextView) root.findViewById(R.id.tv_1);
        tv_2 = (TextView) root.findViewById(R.id.tv_2);
        tv_3 = (TextView) root.findViewById(R.id.tv_3);
        tv_4 = (TextView) root.findViewById(R.id.tv_4);
        bottom = (LinearLayout) root.findViewById(R.id.ll_bottom);
        left = (TextView) root.findViewById(R.id.bottom_left);
        right = (TextView) root.findViewById(R.id.bottom_right);
        line = root.findViewById(R.id.line);
        this.context = context;
    }

    @Override
    public void setData(GoodsBaseInfo obj) {
        tv_1.setText(obj.getGoods_name());
        // These labels are literal prefixes joined to the values, not resource strings.
        tv_2.setText("条码:"+obj.getGoods_bar_code());
        tv_3.setText("建议储位:"+obj.getProposal_locations());
        left.setText("应出库:"+obj.getReq_amount());
        right.setText("已拣货:"+obj.getAlready_num());

    }
    /**
     * Looks up the label string resid and formats template tempResId with it as the single
     * argument.
     */
    public String getString(int tempResId, int resid) {

        String left = getResources().getString(resid);
        return getResources().getString(tempResId, left);

    }


}
