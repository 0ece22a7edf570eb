/*
 * Renders one purchase-order summary in a selectable list as seven label/value rows from
 * warehouse_layout_po_lists_item_item. setData puts a template-formatted label on the left of each
 * row and the order value on the right. It maps the requirement source number to text through a
 * string array. The view implements Checkable: the checked flag lives in mChecked and is mirrored
 * into the activated state, so drawables that react to activation can show the selection.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.POListsBean;

public class POListsItemView extends LinearLayout implements Checkable, com.quarinex.warehouse.view.BaseView<POListsBean.OrderBean> {
    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    View llLine5;
    View llLine6;
    View llLine7;
    private boolean mChecked;
    private Context mContext;
    private POListsBean.OrderBean item;

    public POListsItemView(Context context) {
        super(context);
        init(context);
    }

    public POListsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public POListsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setData(POListsBean.OrderBean bean) {
        item = bean;
        // Labels come from getString, which formats the item template with the label resource's
        // text.
        setText(llLine1, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_id));
        setText(llLine1, R.id.tv_right, bean.getPo_code());

        setText(llLine2, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_supplier));
        setText(llLine2, R.id.tv_right, bean.getSupp_code()+bean.getSupp_name());

        setText(llLine3, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_date));
        setText(llLine3, R.id.tv_right, bean.getOrder_date());

        setText(llLine4, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_effective_date));
        setText(llLine4, R.id.tv_right, bean.getEffective_date());

        setText(llLine5, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_delivery_date));
        setText(llLine5, R.id.tv_right, bean.getDelivery_date());

        setText(llLine6, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_requirement_source));
        String[] source = getResources().getStringArray(R.array.warehouse_order_requirement_source_map);
        // requirement sources are 1-based indexes into the map; others are shown as raw numbers
        if (bean.getRequirement_source() > 0 && bean.getRequirement_source() < source.length+1) {
            // Valid sources run from 1 to the array length: with three entries, source 2 shows the
            // entry at index 1, while 0 or 4 fall through to the number itself.
            setText(llLine6, R.id.tv_right, source[bean.getRequirement_source() - 1]);
        } else {
            setText(llLine6, R.id.tv_right, bean.getRequirement_source() + "");
        }

        setText(llLine7, R.id.tv_left, getString(R.string.warehouse_order_item_template, R.string.warehouse_order_category));
        setText(llLine7, R.id.tv_right, bean.getCategory_name());
        // Re-applies the stored flag so the activated state matches mChecked after the rows are
        // refilled; setData does not change the selection.
        setChecked(isChecked());
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_po_lists_item_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);
        llLine6 = findViewById(R.id.ll_line6);
        llLine7 = findViewById(R.id.ll_line7);
    }

    private String getString(int tempResId, int resid) {

        String left = getResources().getString(resid);
        return getResources().getString(tempResId, left);

    }

    /**
     * Finds the TextView by id inside the given row, so every row can reuse the tv_left and
     * tv_right ids.
     */
    private void setText(View containerView, int viewId, String text) {
        TextView tv = containerView.findViewById(viewId);
        tv.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Flips the current flag through setChecked, so the activated state follows it.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
