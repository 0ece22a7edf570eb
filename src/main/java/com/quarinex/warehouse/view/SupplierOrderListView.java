/*
 * Renders a supplier purchase order as seven label/value rows, each holding tv_left and tv_right
 * text views. setData builds every label by formatting a label resource into a shared template
 * through getString, then writes the matching order field on the right. The requirement source
 * number is mapped to text through a string array. setText searches only inside the given row,
 * which is why every row can reuse the same two ids.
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
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;

public class SupplierOrderListView extends LinearLayout implements BaseView<SupplierOrderDetailsInfo> {

    private Context mContext;
    /**
     * Row containers found once in init; setData writes to their tv_left and tv_right children.
     */
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    View llLine5;
    View llLine6;
    View llLine7;

    public SupplierOrderListView(Context context) {
        super(context);
        init(context);
    }

    public SupplierOrderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SupplierOrderListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_po_lists_item_item,this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);
        llLine6 = findViewById(R.id.ll_line6);
        llLine7 = findViewById(R.id.ll_line7);
    }


    @Override
    public void setData(SupplierOrderDetailsInfo data) {
        setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_refund_orde_number));
        setText(llLine1, R.id.tv_right, data.getPo_code());
        setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_supplier));
        // Code and name are joined with no separator; "S01" and "Foods" become "S01Foods".
        setText(llLine2, R.id.tv_right, data.getSupp_code()+data.getSupp_name());
        setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_date));
        setText(llLine3, R.id.tv_right, data.getOrder_date());
        setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_effective_date));
        setText(llLine4, R.id.tv_right, data.getEffective_date());
        setText(llLine5, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_refund_date));
        setText(llLine5, R.id.tv_right, data.getDelivery_date());
        setText(llLine6, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_requirement_source));
        // The array is read on each bind, and the requirement source indexes into it.
        String[] keys = getResources().getStringArray(R.array.warehouse_order_requirement_source_map);
        // A source of 0 leaves this row's right-hand text as it is. Sources from 1 to keys.length
        // are 1-based positions in the array. With 3 keys, source 2 shows keys[1], while source 4
        // falls through to the plain number "4".
        if(data.getRequirement_source()!=0){
            if(data.getRequirement_source()<keys.length+1){
                setText(llLine6, R.id.tv_right, keys[data.getRequirement_source()-1]);
            }else{
                setText(llLine6, R.id.tv_right, data.getRequirement_source()+"");
            }
        }
        setText(llLine7, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_category));
        setText(llLine7, R.id.tv_right, data.getCategory_name());
    }


    /**
     * Resolves the label resource arg to text first, then passes that text as the only format
     * argument of the template.
     */
    public String getString(int templateReference,int arg){
        String value = getResources().getString(arg);
        return getResources().getString(templateReference,value);
    }

    /**
     * Looks up arg inside the given row only, so the same child id picks a different view in each
     * row.
     */
    public void setText(View view, int arg, String str){
        TextView textView = view.findViewById(arg);
        textView.setText(str);
    }
}
