/*
 * Header row showing a list's total count. init inflates the header layout and caches its left
 * TextView, and setData formats the bean's total into a string resource.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.ListHeaderBean;

public class ListsHeaderView extends LinearLayout implements BaseView<ListHeaderBean> {
    private Context mContext;
    private TextView tvLeft;


    public ListsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ListsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_lists_header_item, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
    }

    /**
     * Formats a resource template with one string argument.
     */
    private String getString(int resid, String param) {
        return getResources().getString(resid, param);
    }


    @Override
    public void setData(ListHeaderBean data) {
        // Prepending "" turns the total into a string, so 12 becomes "12" for the template
        // argument.
        tvLeft.setText(getString(R.string.warehouse_order_total_num, "" + data.getTotal_num()));
    }

}
