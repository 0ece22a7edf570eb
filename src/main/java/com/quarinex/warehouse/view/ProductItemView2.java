/*
 * Fills a product row like ProductItemView and adds two stock lines, built by prefixing
 * getStock_amount and getAvailable_amount with fixed label text. init inflates the layout and
 * resolves all child views once, and each constructor calls it. setData only sets text and does
 * not change the visibility of line.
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

public class ProductItemView2 extends RelativeLayout implements BaseView<GoodsBaseInfo> {

    public TextView name;
    public TextView barCode;
    public TextView chuwei;
    public TextView keyong;
    public TextView id_2;
    public TextView number;
    public View line;
    public Context context;

    public ProductItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProductItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductItemView2(Context context) {
        super(context);
        init(context);
    }

    /**
     * Looks up the six text views and the separator once, right after inflation, so setData never
     * has to search the hierarchy.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_item_view2, this);
        name = (TextView) view.findViewById(R.id.name);
        barCode = (TextView) view.findViewById(R.id.barcode);
        id_2 = (TextView) view.findViewById(R.id.id);
        number = (TextView) view.findViewById(R.id.number);
        chuwei = (TextView) view.findViewById(R.id.chuwei);
        keyong = (TextView) view.findViewById(R.id.keyong);
        line = view.findViewById(R.id.line);
        this.context = context;
    }

    @Override
    public void setData(final GoodsBaseInfo data) {
        name.setText(data.getGoods_name());
        // The bar code, id and goods code are each inserted into a one-argument format string from
        // resources.
        String barcode = getResources().getString(R.string.warehouse_barcode, data.getGoods_bar_code());
        barCode.setText(barcode);
        String id = getResources().getString(R.string.warehouse_product_id, data.getSku_m_id());
        id_2.setText(id);
        String code = getResources().getString(R.string.warehouse_code, data.getGoods_code());
        number.setText(code);
        // These labels are literal strings, not resources, and the value is appended by string
        // concatenation, so a null amount would appear as "null".
        chuwei.setText("储位库存: "+data.getStock_amount() );
        keyong.setText("可用库存: "+data.getAvailable_amount()  );
    }
}
