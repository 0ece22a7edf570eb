/*
 * Renders an order header as four label/value rows and a bottom summary line, inflated from
 * order_header_item_view. setData fills it from a transfer bill and setData2 fills the same rows
 * from a supplier order. Both build each label by formatting the shared item template with a label
 * resource through getString. Both write the sku count and total amount on the left, and a summary
 * formatted with fixed "0" arguments on the right. Either fill method can be called again and
 * overwrites every text it sets.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;

public class OrderHeaderItemView extends LinearLayout implements BaseView<BillsBean> {
    public Context context;
    public TextView left;
    public TextView right;
    public RelativeLayout bottom;
    public View line;

    public LinearLayout layout1;
    public TextView tv_1_1;
    public TextView tv_1_2;

    public LinearLayout layout2;
    public TextView tv_2_1;
    public TextView tv_2_2;

    public LinearLayout layout3;
    public TextView tv_3_1;
    public TextView tv_3_2;

    public LinearLayout layout4;
    public TextView tv_4_1;
    public TextView tv_4_2;

    public OrderHeaderItemView(Context context) {
        super(context);
        init(context);
    }

    public OrderHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so root is this view and the lookups below find the
        // inflated children; ll_bottom must be a RelativeLayout in that layout or the cast throws.
        View root = LayoutInflater.from(context).inflate(R.layout.order_header_item_view, this);
        layout1 = (LinearLayout) root.findViewById(R.id.ll_1);
        tv_1_1 = (TextView) root.findViewById(R.id.tv_1_1);
        tv_1_2 = (TextView) root.findViewById(R.id.tv_1_2);
        layout2 = (LinearLayout) root.findViewById(R.id.ll_2);
        tv_2_1 = (TextView) root.findViewById(R.id.tv_2_1);
        tv_2_2 = (TextView) root.findViewById(R.id.tv_2_2);
        layout3 = (LinearLayout) root.findViewById(R.id.ll_3);
        tv_3_1 = (TextView) root.findViewById(R.id.tv_3_1);
        tv_3_2 = (TextView) root.findViewById(R.id.tv_3_2);
        layout4 = (LinearLayout) root.findViewById(R.id.ll_4);
        tv_4_1 = (TextView) root.findViewById(R.id.tv_4_1);
        tv_4_2 = (TextView) root.findViewById(R.id.tv_4_2);
        bottom = (RelativeLayout) root.findViewById(R.id.ll_bottom);
        left = (TextView) root.findViewById(R.id.bottom_left);
        right = (TextView) root.findViewById(R.id.bottom_right);
        line = root.findViewById(R.id.line);

        this.context = context;
    }

    @Override
    public void setData(BillsBean obj) {
        // Each label cell gets the item template formatted with the label's text, here the
        // transfer code label.
        tv_1_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_transfer_code));
        tv_1_2.setText(obj.getTransfer_code());
        tv_2_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_delivery_store));
        // Code and name are joined with no separator, so a code A01 and a name Depot show as
        // A01Depot.
        tv_2_2.setText(obj.getTransfer_in_code() + obj.getTransfer_in_name());
        tv_3_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_type));
        // Only transfer types 1, 2 and 3 map to a label; any other value, such as 0 or 4, leaves
        // the type cell empty.
        String type = "";
        if (obj.getTransfer_type() == 1) {
            type = getResources().getString(R.string.warehouse_transfer_type1);
        } else if (obj.getTransfer_type() == 2) {
            type = getResources().getString(R.string.warehouse_transfer_type2);
        } else if (obj.getTransfer_type() == 3) {
            type = getResources().getString(R.string.warehouse_transfer_type3);
        }
        tv_3_2.setText(type);
        tv_4_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_category));
        tv_4_2.setText(obj.getCategory_name());
        // The total string gets the sku count and the total amount as its two format arguments.
        String leftInfo = getResources().getString(R.string.warehouse_transfer_total, obj.getSku_num(), obj.getTotal_amount());
        left.setText(leftInfo);
        // The right summary always receives the literal strings "0" and "0", whatever the bill
        // contains.
        String rightInfo = getResources().getString(R.string.warehouse_transfer_last, "0", "0");
        right.setText(rightInfo);

    }
    /**
     * Fills the same four rows and totals from a supplier order: the order number, the supplier
     * code joined to the name, and the category name, which goes into both the third and the
     * fourth row under different labels.
     */
    public void setData2(SupplierOrderDetailsInfo obj) {
        tv_1_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_refund_orde_number));
        tv_1_2.setText(obj.getPo_code());
        tv_2_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_order_supplier));
        tv_2_2.setText(obj.getSupp_code() + obj.getSupp_name());
        tv_3_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_order_category));
        tv_3_2.setText(obj.getCategory_name());
        tv_4_1.setText(getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_category));
        tv_4_2.setText(obj.getCategory_name());
        String leftInfo = getResources().getString(R.string.warehouse_transfer_total, obj.getSku_num(), obj.getTotal_amount());
        left.setText(leftInfo);
        String rightInfo = getResources().getString(R.string.warehouse_transfer_last, "0", "0");
        right.setText(rightInfo);
    }

    /**
     * Resolves the label resid to text and passes it as the single format argument of template
     * tempResId.
     */
    public String getString(int tempResId, int resid) {

        String left = getResources().getString(resid);
        return getResources().getString(tempResId, left);

    }


}
