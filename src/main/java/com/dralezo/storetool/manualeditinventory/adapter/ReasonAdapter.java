package com.dralezo.storetool.manualeditinventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralezo.storetool.manualeditinventory.model.ReasonItem;

import java.util.List;

/**
 * Spinner adapter of the reasons a row can be given, shown by their descriptions.
 */
public class ReasonAdapter extends BaseAdapter {
    private List<ReasonItem> list;
    private LayoutInflater inflater;

    /**
     * @param inflater inflates the rows; null takes the context's
     */
    public ReasonAdapter(Context context, List<ReasonItem> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater == null ? LayoutInflater.from(context) : inflater;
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
        return text(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View text(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView == null ? inflater.inflate(layout, parent, false) : convertView);
        view.setText(list.get(position).getReasonDesc());
        return view;
    }
}
