/*
 * Binds a list of PdaGoods to GoodsView rows, one row per element in list order, reusing a
 * recycled row when the list offers one and giving each row the shared callback before its update.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.view.GoodsView;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private List<PdaGoods> list;
    private Context mContext;
    private Impl impl;


    public interface Impl {
        /**
         * Implemented by the caller and passed to each GoodsView through setImpl on every bind.
         */
        void handleInput(PdaGoods bean);
    }

    public GoodsAdapter(Context context, List<PdaGoods> list, Impl impl) {
        this.list = list;
        mContext=context;
        this.impl=impl;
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
        // Returns 0 for every position, so item ids are not unique.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        GoodsView holder;
        if(view==null){
            holder=new GoodsView(mContext);
            holder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            view=holder;
        }else{
            // Only one view type exists, so any convertView was built by the creation branch
            // above.
            holder = (GoodsView) view;
        }
        PdaGoods bean = list.get(position);
        holder.setImpl(impl);
        holder.update(bean);
        return view;
    }


}
