/*
 * List adapter that shows each GoodsBarcodeTable in a BarcodeStatisticsView numbered from one, and
 * passes the Impl callback to every row so that a row can ask for its item to be deleted.
 */
package com.dralezo.storetool.barcodestatistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.dralezo.storetool.barcodestatistics.view.BarcodeStatisticsView;

import java.util.List;

public class BarcodeStatisticsAdapter extends BaseAdapter {

    private List<GoodsBarcodeTable> list;
    private Context mContext;
    private Impl impl;

    public BarcodeStatisticsAdapter(Context context, List<GoodsBarcodeTable> data, Impl impl) {
        // The given list is stored, not copied, so changes made to it elsewhere appear after
        // notifyDataSetChanged.
        this.list = data;
        mContext = context;
        this.impl = impl;
    }

    public interface Impl {
        void delete(GoodsBarcodeTable goods);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BarcodeStatisticsView view;
        // A new row view is built only when none is offered for reuse; otherwise the recycled view
        // is cast back.
        if (convertView == null) {
            convertView = view = new BarcodeStatisticsView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            view = (BarcodeStatisticsView) convertView;
        }
        GoodsBarcodeTable goods = list.get(position);
        // Impl and contents are set on every call because a recycled view may have shown another
        // row; position 0 is shown as number 1.
        view.setImpl(impl);
        view.update(position + 1, goods);
        return convertView;
    }
}
