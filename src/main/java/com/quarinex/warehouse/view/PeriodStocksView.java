/*
 * Shows one stock record for a goods item: location, total and available amounts. Optional batch,
 * production date and due date rows come from period_stocks_item_view. setData takes the record as
 * an Object and casts it to PeriodStocks. It shows each optional row only when the goods info
 * enables that attribute and the record has a non-empty value for it.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.GoodsBaseInfo;
import com.quarinex.warehouse.model.PeriodStocks;

public class PeriodStocksView extends LinearLayout {
    public Context context;
    public TextView location;
    public TextView total;
    public TextView keyong;
    public LinearLayout pihaoLayout;
    public TextView pihao;
    public LinearLayout shengchanLayout;
    public TextView shengchan;
    public LinearLayout daoqiLayout;
    public TextView daoqi;

    public PeriodStocksView(Context context) {
        super(context);
        init(context);
    }

    public PeriodStocksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeriodStocksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so root is this view; the three optional rows must
        // be LinearLayouts in it for the casts to succeed.
        View root = LayoutInflater.from(context).inflate(R.layout.period_stocks_item_view, this);
        location = (TextView) root.findViewById(R.id.location);
        total = (TextView) root.findViewById(R.id.total_stock);
        keyong = (TextView) root.findViewById(R.id.available_stock);

        pihaoLayout = (LinearLayout) root.findViewById(R.id.batch_layout);
        pihao = (TextView) root.findViewById(R.id.batch);

        shengchanLayout = (LinearLayout) root.findViewById(R.id.produce_layout);
        shengchan = (TextView) root.findViewById(R.id.produce_date);

        daoqiLayout = (LinearLayout) root.findViewById(R.id.due_layout);
        daoqi = (TextView) root.findViewById(R.id.due_date);

        this.context = context;
    }

    public void setData(Object obj, GoodsBaseInfo mGoodsBaseInfo) {
        // Any argument that is not a PeriodStocks makes this cast throw a ClassCastException.
        PeriodStocks periodStocks = (PeriodStocks) obj;
        location.setText(periodStocks.getLocation_code());
        total.setText(periodStocks.getStock_amount());
        keyong.setText(periodStocks.getAvailable_amount());

        // A nonzero flag plus a non-empty value shows the row: with getIs_batch_num() returning 1
        // and a batch of null or "", the row stays hidden. Hiding does not clear the text. Every
        // row sets its visibility on each call, so a reused view does not keep an earlier state.
        if (0 != mGoodsBaseInfo.getIs_batch_num() && !TextUtils.isEmpty(periodStocks.getBatch_num())) {
            pihaoLayout.setVisibility(VISIBLE);
            pihao.setText(periodStocks.getBatch_num());
        } else {
            pihaoLayout.setVisibility(GONE);
        }

        if (0 != mGoodsBaseInfo.getIs_produce_date() && !TextUtils.isEmpty(periodStocks.getProduce_date())) {
            shengchanLayout.setVisibility(VISIBLE);
            shengchan.setText(periodStocks.getProduce_date());
        } else {
            shengchanLayout.setVisibility(GONE);
        }

        if (0 != mGoodsBaseInfo.getIs_due_date() && !TextUtils.isEmpty(periodStocks.getDue_date())) {
            daoqiLayout.setVisibility(VISIBLE);
            daoqi.setText(periodStocks.getDue_date());
        } else {
            daoqiLayout.setVisibility(GONE);
        }

    }

}
