package com.dralezo.storetool.manualeditinventory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.dralezo.storetool.manualeditinventory.view.ManualEditInventoryView;

import java.util.List;

/**
 * Holds the caller's list, not a copy; one ManualEditInventoryView per row. Row edits and deletes
 * go to the Impl.
 */
public class ManualEditInventoryAdapter extends BaseAdapter {

    private List<ManualEditInventoryTable> list;
    private Context mContext;
    private Impl impl;

    public ManualEditInventoryAdapter(Context context, List<ManualEditInventoryTable> list, Impl impl) {
        this.list = list;
        mContext = context;
        this.impl = impl;
    }

    public interface Impl {
        void delete(ManualEditInventoryTable item);

        void updateCount(ManualEditInventoryTable item);

        void updateRemark(ManualEditInventoryTable item);

        void updateReason(ManualEditInventoryTable item);

        /**
         * The adjustment type chosen on the screen, whose reasons the rows offer. It is chosen
         * after the adapter is set, so it is read when a row is made.
         */
        ManualEditInventoryType getType();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManualEditInventoryView view = (ManualEditInventoryView) convertView;
        // setType inflates the row, so it runs once, when the row view is made.
        if (view == null) {
            view = new ManualEditInventoryView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            view.setType(impl.getType());
        }
        view.setImpl(impl);
        // Shown numbers start at 1.
        view.update(position + 1, list.get(position));
        return view;
    }
}
