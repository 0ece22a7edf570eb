/*
 * Binds a list of PdaPeriodGoods to PeriodGoodsView rows in list order, building a row when the
 * list offers none to reuse and casting the recycled one otherwise, then giving it the shared
 * callback and its element.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.PdaPeriodGoods;
import com.quarinex.stock.view.PeriodGoodsView;

import java.util.List;

public class PeriodGoodsAdapter extends BaseAdapter {
    private List<PdaPeriodGoods> list;
    private Context mContext;
    private Impl impl;


    /**
     * Callback the caller supplies; getView passes the same instance to every row through setImpl.
     */
    public interface Impl {
        void handleInput(PdaPeriodGoods bean);
    }

    public PeriodGoodsAdapter(Context context, List<PdaPeriodGoods> list, Impl impl) {
        this.list = list;
        mContext = context;
        this.impl = impl;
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
        // Each position reports id 0, so ids do not identify elements.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PeriodGoodsView holder;
        if (view == null) {
            holder = new PeriodGoodsView(mContext);
            holder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            view = holder;
        } else {
            holder = (PeriodGoodsView) view;
        }
        PdaPeriodGoods bean = list.get(position);
        // The callback is set before update on every bind, so a reused row holds it before it
        // shows new data.
        holder.setImpl(impl);
        holder.update(bean);
        return view;
    }


}
