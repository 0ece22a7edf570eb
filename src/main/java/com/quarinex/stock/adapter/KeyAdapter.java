/*
 * Shows a list of Integer values in KeyView rows, one per element; getView creates or reuses a
 * row, hands it the callback, then updates it with the element.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.view.KeyView;

import java.util.List;

public class KeyAdapter extends BaseAdapter {
    private List<Integer> list;
    private Context mContext;
    private Impl impl;


    public interface Impl {
        /**
         * Declared with a primitive int while the list holds Integer objects.
         */
        void delete(int bean);
    }

    public KeyAdapter(Context context, List<Integer> list, Impl impl) {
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
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        KeyView holder;
        if(view==null){
            holder=new KeyView(mContext);
            holder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            view=holder;
        }else{
            holder = (KeyView) view;
        }
        // list.get throws IndexOutOfBoundsException if the position is outside 0 to size minus
        // one.
        Integer bean = list.get(position);
        holder.setImpl(impl);
        holder.update(bean);
        return view;
    }


}
