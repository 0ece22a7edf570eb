/*
 * Displays one transfer bill as a card of labelled rows. The constructors inflate a row layout and
 * cache seven row containers. setData fills the left label and right value of the first four rows
 * from a BillsBean and hides the last three. getString builds each label by formatting a template
 * resource with another resource's text. setText writes into a TextView found by id inside one
 * row.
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
import com.quarinex.warehouse.model.BillsBean;

public class DiaoBoChuKuOrderView extends LinearLayout implements BaseView<BillsBean> {

    private Context mContext;

    /**
     * These are row containers from the inflated layout. Each holds its own tv_left and tv_right,
     * so lookups go through the row rather than through this view.
     */
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    View llLine5;
    View llLine6;
    View llLine7;


    public DiaoBoChuKuOrderView(Context context) {
        super(context);
        init(context);
    }

    public DiaoBoChuKuOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiaoBoChuKuOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init must run before setData, because setData dereferences the llLine fields and only this
     * method assigns them.
     */
    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_po_lists_item_item, this);

        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);
        llLine6 = findViewById(R.id.ll_line6);
        llLine7 = findViewById(R.id.ll_line7);
    }

    @Override
    public void setData(BillsBean data) {

        setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_transfer_code));
        setText(llLine1, R.id.tv_right, data.getTransfer_code());

        setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_in_delivery_store));
        // Code and name are joined with no separator. For example, code "S01" and name "North"
        // show as "S01North". A null part prints as "null" through string concatenation.
        setText(llLine2, R.id.tv_right, data.getTransfer_in_code() + data.getTransfer_in_name());

        setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_transfer_type));
        // Transfer type codes 1, 2 and 3 each map to their own string. Any other code leaves the
        // value empty instead of failing.
        String transferType = "";
        if (data.getTransfer_type() == 1) {
            transferType = getResources().getString(R.string.warehouse_transfer_type1);
        } else if (data.getTransfer_type() == 2) {
            transferType = getResources().getString(R.string.warehouse_transfer_type2);
        } else if (data.getTransfer_type() == 3) {
            transferType = getResources().getString(R.string.warehouse_transfer_type3);
        }
        setText(llLine3, R.id.tv_right, transferType);

        setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_category));
        setText(llLine4, R.id.tv_right, data.getCategory_name());

        // Rows five to seven are always set to GONE for this bill, so they take no space in the
        // layout.
        llLine5.setVisibility(GONE);
        llLine6.setVisibility(GONE);
        llLine7.setVisibility(GONE);
    }

    /**
     * Resolves arg1 to its text first, then passes it as the single format argument of the
     * template. For example, if the template were "%1$s:" and arg1 gave "Type", the result would
     * be "Type:".
     */
    public String getString(int string, int arg1) {
        String arg1Str = getResources().getString(arg1);
        String result = getResources().getString(string, arg1Str);

        return result;
    }

    /**
     * The found view is cast to TextView. An id absent from the row yields null and throws here.
     */
    public void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }
}
