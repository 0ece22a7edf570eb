/*
 * Feeds a ListView with PdaCountTask2 rows drawn by Count2NewView, creating a row view only when
 * none is recycled and otherwise refilling the recycled one; unlike the adapters that take an
 * Impl, no callback object is passed to these rows.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.view.Count2NewView;

import java.util.List;

public class Count2NewAdapter extends BaseAdapter{
    private Context mContext;
    private List<PdaCountTask2> list;
    public interface Impl{
        void edit(PdaCountTask2 model);
    }

    /**
     * The list is kept by reference, so edits by the caller appear after notifyDataSetChanged.
     */
    public Count2NewAdapter(Context mContext, List<PdaCountTask2> list){
        this.list = list;
        this.mContext = mContext;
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
     * All rows report id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Count2NewView taskView;
        View convertViewRole = convertView;
        // 将数据填充到convertView，步骤：1.填充行布局-->convertView--> taskView 2.taskView.update()
        if (convertView == null) {
            taskView = new Count2NewView(mContext);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            taskView.setLayoutParams(layoutParams);
            convertViewRole = taskView;
        } else {
            // With one view type, any recycled row is a Count2NewView built above, so this cast
            // holds.
            taskView = (Count2NewView) convertView;
        }
        taskView.update(list.get(position));
        return convertViewRole;
    }
}
