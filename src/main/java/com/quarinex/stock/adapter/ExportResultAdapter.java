/*
 * Shows a list of strings with one ExportResultView per element, creating a view when none is
 * offered for reuse and otherwise casting the recycled one, then passing it the callback and the
 * string.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.view.ExportResultView;

import java.util.List;

public class ExportResultAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;
    private Impl impl;


    /**
     * Callback type handed to each row view; it declares no methods.
     */
    public interface Impl {

    }

    public ExportResultAdapter(Context context, List<String> list, Impl impl) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        ExportResultView holder;
        if(view==null){
            holder=new ExportResultView(mContext);
            // Full-width layout params are set only when the view is created.
            holder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            view=holder;
        }else{
            holder = (ExportResultView) view;
        }
        String bean = list.get(position);
        holder.setImpl(impl);
        holder.update(bean);
        return view;
    }


}
