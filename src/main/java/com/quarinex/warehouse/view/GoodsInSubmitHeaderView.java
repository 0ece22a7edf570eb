/*
 * Header showing one goods item's base info. init inflates the header layout and caches three
 * rows. setData keeps the bean and writes the name, the bar code (with its unit when one is
 * present), and the sku id with the goods code into the rows' TextViews. Each value except the
 * name is formatted through a two-argument template together with a localized label.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsBaseInfo;

public class GoodsInSubmitHeaderView extends LinearLayout implements BaseView<GoodsBaseInfo> {

    private Context mContext;

    View llLine1;
    View llLine2;
    View llLine3;

    private GoodsBaseInfo item;


    public GoodsInSubmitHeaderView(Context context) {
        super(context);
        init(context);
    }

    public GoodsInSubmitHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsInSubmitHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Relies on init having found the rows. The rows' left and right TextViews are overwritten on
     * every call.
     */
    @Override
    public void setData(GoodsBaseInfo data) {
        item = data;

        setText(llLine1, R.id.tv_left, data.getGoods_name());
        // TextUtils.isEmpty treats null and "" alike, so in either case the bar code shows alone.
        // Otherwise the unit is appended: bar code "690123" with unit "box" gives "690123/box".
        if (TextUtils.isEmpty(data.getBase_measure_unit())) {
            setText(llLine2, R.id.tv_left, getResources()
                    .getString(R.string.warehouse_order_item_template2,
                            getResources().getString(R.string.warehouse_order_goods_bar_code),
                            data.getGoods_bar_code()));
        } else {
            setText(llLine2, R.id.tv_left, getResources()
                    .getString(R.string.warehouse_order_item_template2,
                            getResources().getString(R.string.warehouse_order_goods_bar_code),
                            data.getGoods_bar_code() + "/" + data.getBase_measure_unit()));
        }
        // Row three carries two values, the sku id on the left and the goods code on the right,
        // each with its own label.
        setText(llLine3, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_goods_details_goods_id),
                data.getSku_m_id()));
        setText(llLine3, R.id.tv_right, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_submit_goods_in_code),
                data.getGoods_code()));

    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_submit_goods_in_header_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
    }

    /**
     * Looks up the TextView inside the given row, so ids such as tv_left can repeat across rows.
     */
    private void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }
}
