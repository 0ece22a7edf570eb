/*
 * Header for a location-move submission showing the goods and the source location's stock. init
 * inflates the header layout and caches five rows. setData stores the LocalLocationMove and fills
 * rows one to three from its GoodsBaseInfo. Row four gets the source location code, and row five
 * gets the post stock on the left and the available stock on the right. Every line except the
 * goods name is a two-argument template that pairs a localized label with the value.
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
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;
import com.quarinex.warehouse.model.LocalLocationMove;

public class LocationMoveSubmitHeaderView extends LinearLayout implements BaseView<LocalLocationMove> {

    private Context mContext;

    View llLine1;
    View llLine2;
    View llLine3;
    View llLine4;
    View llLine5;

    /**
     * The bound move; setData reads the location code and stock info back through this field after
     * assigning it.
     */
    private LocalLocationMove item;

    public LocationMoveSubmitHeaderView(Context context) {
        super(context);
        init(context);
    }

    public LocationMoveSubmitHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationMoveSubmitHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setData(LocalLocationMove data) {
        item = data;

        // Both the goods info and the stock info must be non-null, since each getter on them is
        // called directly.
        final GoodsBaseInfo goodsBaseInfo = data.getGoodsBaseInfo();
        setText(llLine1, R.id.tv_left, goodsBaseInfo.getGoods_name());
        // Null and "" both leave the bar code alone. Otherwise the unit is appended: "690123" with
        // "box" shows "690123/box".
        if (TextUtils.isEmpty(goodsBaseInfo.getBase_measure_unit())) {
            setText(llLine2, R.id.tv_left, getResources()
                    .getString(R.string.warehouse_order_item_template2,
                            getResources().getString(R.string.warehouse_order_goods_bar_code),
                            goodsBaseInfo.getGoods_bar_code()));
        } else {
            setText(llLine2, R.id.tv_left, getResources()
                    .getString(R.string.warehouse_order_item_template2,
                            getResources().getString(R.string.warehouse_order_goods_bar_code),
                            goodsBaseInfo.getGoods_bar_code() + "/" + goodsBaseInfo.getBase_measure_unit()));
        }
        // Row three pairs the sku id on the left with the goods code on the right, each with its
        // own label.
        setText(llLine3, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_goods_details_goods_id),
                goodsBaseInfo.getSku_m_id()));
        setText(llLine3, R.id.tv_right, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_submit_goods_in_code),
                goodsBaseInfo.getGoods_code()));

        // Read from item, which was just set to data, so this is the bound move's own stock info.
        GoodsLocationStocksInfo goodsLocationStocksInfo = item.getGoodsLocationStocksInfo();
        // The source location code comes from the move itself, not from the stock info.
        setText(llLine4, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_submit_location_move_source),
                item.getS_location_code()));
        // Post stock and available stock share row five, on the left and right, each labelled by
        // its own resource.
        setText(llLine5, R.id.tv_left, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_submit_location_move_store_amount),
                goodsLocationStocksInfo.getPost_stock()));
        setText(llLine5, R.id.tv_right, getResources().getString(R.string.warehouse_order_item_template2,
                getResources().getString(R.string.warehouse_submit_location_move_available_amount),
                goodsLocationStocksInfo.getAvailable_stock()));


    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.warehouse_layout_submit_location_move_header_item, this);
        llLine1 = findViewById(R.id.ll_line1);
        llLine2 = findViewById(R.id.ll_line2);
        llLine3 = findViewById(R.id.ll_line3);
        llLine4 = findViewById(R.id.ll_line4);
        llLine5 = findViewById(R.id.ll_line5);

    }

    /**
     * Looks up the TextView inside one row, so tv_left and tv_right can repeat across the five
     * rows.
     */
    private void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }


}
