/*
 * Feeds a ListView with PdaCountTask2 rows drawn by CountTask2View, building a row view only when
 * none is recycled and refilling a recycled one otherwise; the constructor's Impl is given to each
 * row on every bind.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.view.CountTask2View;

import java.util.List;

public class Count2Adapter extends BaseAdapter{
    private Context mContext;
    private List<PdaCountTask2> list;
    private Impl impl;
    public interface Impl{
        void edit(PdaCountTask2 model);
    }

    /**
     * Holds the caller's list rather than a copy, so its later contents show once
     * notifyDataSetChanged is called.
     */
    public Count2Adapter(Context mContext, List<PdaCountTask2> list, Impl impl){
        this.list = list;
        this.mContext = mContext;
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

    /**
     * Ids are 0 for every row and carry no meaning.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountTask2View taskView;
        View convertViewRole = convertView;
        // 将数据填充到convertView，步骤：1.填充行布局-->convertView--> taskView 2.taskView.update()
        if (convertView == null) {
            taskView = new CountTask2View(mContext);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            taskView.setLayoutParams(layoutParams);
            convertViewRole = taskView;
        } else {
            // Safe to cast since this adapter uses one view type and only CountTask2View rows come
            // back from recycling.
            taskView = (CountTask2View) convertView;
        }
        PdaCountTask2 task = list.get(position);
        // setImpl runs before update on every bind, whether the row is new or recycled.
        taskView.setImpl(impl);
        taskView.update(task);
        return convertViewRole;
    }
}
