/*
 * Shows one ListView over a mixed list of goods entries (PdaCountTask2) and area entries
 * (PdaCountTable), each drawn by its own row view class. getItemViewType decides the kind from the
 * element's runtime class, and getView uses it to build a new row or cast a recycled one of the
 * same kind. Only area rows get the Impl and the decimal setting; goods rows get just their data.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.view.CountDiffAreaCodeView;
import com.quarinex.stock.view.CountDiffGoodsView;

import java.util.List;

public class CountDiffDetailsAdapter extends BaseAdapter{
    Context mContext;
    LayoutInflater inflater;

    /**
     * Entries appear in list order, and only these two classes have a row view.
     */
    private List<Object> list;//PdaCountTask2, PdaCountTable
    /**
     * Forwarded unchanged to each area row's update and not read here.
     */
    private int is_decimal_control;

    /**
     * Used as ListView view-type indices, so the values must stay 0 and 1 to match
     * getViewTypeCount.
     */
    final int TYPE_GOODS = 0;
    final int TYPE_AREA = 1;

    Impl impl;

    public interface Impl{
        void updateCountAmount(String amount, PdaCountTable model);
    }

    public CountDiffDetailsAdapter(Context mContext, List<Object> list, int is_decimal_control, Impl impl){
        this.list = list;
        this.is_decimal_control = is_decimal_control;
        this.mContext = mContext;
        this.impl = impl;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
     * Ids equal positions, so they change whenever entries above a row are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object model = list.get(position);
         // 将数据填充到convertView，步骤：1.填充行布局-->convertView--> view 2.view.update()
        int itemViewType = getItemViewType(position);

        // A non-null convertView comes from ListView's pool for this same view type, so it matches
        // the class this branch casts to.
        if (itemViewType == TYPE_GOODS) {
            CountDiffGoodsView view;
            if (convertView == null) {
                view = new CountDiffGoodsView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountDiffGoodsView) convertView;
            }
            view.update((PdaCountTask2)model);
        }
        else if (itemViewType == TYPE_AREA) {
            CountDiffAreaCodeView view;
            if (convertView == null) {
                view = new CountDiffAreaCodeView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountDiffAreaCodeView) convertView;
            }
            // Both new and recycled area rows get the Impl before update.
            view.setImpl(impl);
            view.update((PdaCountTable)model, is_decimal_control);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof decides, and getItem runs once per check.
        if(getItem(position) instanceof PdaCountTask2){
            return TYPE_GOODS;
        }else if(getItem(position) instanceof PdaCountTable){
            return TYPE_AREA;
        }
        return -1;
    }

    /**
     * With 2 types, ListView keeps separate recycle pools for types 0 and 1, so this count must
     * track the TYPE_ constants.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
