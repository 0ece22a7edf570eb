/*
 * Fills one row of stock figures plus a divider line from a GoodsLocationStocksInfo. setData
 * writes every count, including the keyong value, and shows the divider when the record asks for
 * it. setGoodsLocationStocksInfo writes only the mendian, houcang and qiancang counts and hides
 * both the keyong block and the divider. Each constructor runs init, which finds all views before
 * either binder is used.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsLocationStocksInfo;

public class StockItemView extends RelativeLayout implements BaseView<GoodsLocationStocksInfo> {
    public TextView mendian;
    public TextView houcang;
    public TextView qiancang;
    public LinearLayout keyongLayout;
    public TextView keyong;
    public View line;
    public Context context;

    public StockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.stock_item_view, this);
        mendian = (TextView) view.findViewById(R.id.mendian_number);
        houcang = (TextView) view.findViewById(R.id.houcang_number);
        qiancang = (TextView) view.findViewById(R.id.qiancang_number);
        keyongLayout = (LinearLayout) view.findViewById(R.id.keyong_layout);
        keyong = (TextView) view.findViewById(R.id.keyong_number);
        line = view.findViewById(R.id.line);
        this.context = context;
    }

    @Override
    public void setData(GoodsLocationStocksInfo data) {
        mendian.setText(data.getStore_stock());
        // A non-empty post-stock total takes priority. Only a null or empty total falls back to
        // the plain post stock; for example, total "" with post stock "5" shows "5".
        if (TextUtils.isEmpty(data.getPost_stock_total())) {
            houcang.setText(data.getPost_stock());
        } else {
            houcang.setText(data.getPost_stock_total());
        }
        qiancang.setText(data.getFront_stock());
        keyong.setText(data.getAvailable_stock());

        // Visibility is set on every bind, so a reused row never keeps the previous record's
        // divider state.
        if (data.isNeedLine()) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    public void setGoodsLocationStocksInfo(GoodsLocationStocksInfo data) {
        mendian.setText(data.getStore_stock());
        houcang.setText(data.getPost_stock());
        qiancang.setText(data.getFront_stock());
        // Hides the whole keyong layout, not just its text, so that block takes no space even if
        // an earlier setData showed it.
        keyongLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
}
