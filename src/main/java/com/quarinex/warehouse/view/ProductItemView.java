/*
 * Shows a product's name, bar code, getSku_m_id value and goods code in a row inflated once by
 * init. Each of the last three is inserted into a one-argument format string from resources.
 * setData and setBillDetailsInfo fill the same four text views the same way and differ only in the
 * separator: setData follows the record's isNeedLine flag, while setBillDetailsInfo always hides
 * it.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsBaseInfo;

public class ProductItemView extends RelativeLayout implements BaseView<GoodsBaseInfo> {

    public TextView name;
    public TextView barCode;
    public TextView id_2;
    public TextView number;
    public View line;
    public Context context;

    public ProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called by every constructor. It caches the child views so the binding methods only set text
     * and visibility.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_item_view, this);
        name = (TextView) view.findViewById(R.id.name);
        barCode = (TextView) view.findViewById(R.id.barcode);
        id_2 = (TextView) view.findViewById(R.id.id);
        number = (TextView) view.findViewById(R.id.number);
        line = view.findViewById(R.id.line);
        this.context = context;
    }

    @Override
    public void setData(final GoodsBaseInfo data) {
        name.setText(data.getGoods_name());
        // The resource string acts as a template whose single argument is the bar code, so the
        // label and value appear together in one TextView.
        String barcode = getResources().getString(R.string.warehouse_barcode, data.getGoods_bar_code());
        barCode.setText(barcode);
        String id = getResources().getString(R.string.warehouse_product_id, data.getSku_m_id());
        id_2.setText(id);
        String code = getResources().getString(R.string.warehouse_code, data.getGoods_code());
        number.setText(code);
        // Toggled on every bind, so a recycled row does not keep the separator state of the
        // previous product.
        if (data.isNeedLine()) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }


    /**
     * Same text binding as setData, but the separator is always hidden regardless of the record's
     * flag.
     */
    public void setBillDetailsInfo(final GoodsBaseInfo data) {
        name.setText(data.getGoods_name());
        String barcode = getResources().getString(R.string.warehouse_barcode, data.getGoods_bar_code());
        barCode.setText(barcode);
        String id = getResources().getString(R.string.warehouse_product_id, data.getSku_m_id());
        id_2.setText(id);
        String code = getResources().getString(R.string.warehouse_code, data.getGoods_code());
        number.setText(code);
        line.setVisibility(GONE);
    }
}
