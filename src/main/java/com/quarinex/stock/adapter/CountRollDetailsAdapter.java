/*
 * Shows one ListView over a mixed list of goods entries (PdaCountTask2), area entries
 * (PdaCountTable), area header entries (AddSequenceBean) and a confirm entry
 * (Count2DetailsConfirm), each drawn by its own row view class. getItemViewType maps each
 * element's runtime class to a kind, and getView uses that kind both to build a new row and to
 * cast a recycled one. Area, header and confirm rows all receive the Impl, whose three methods are
 * their callbacks; area rows also get is_decimal_control, while goods rows get only their data.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quarinex.stock.module.AddSequenceBean;
import com.quarinex.stock.module.Count2DetailsConfirm;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask2;
import com.quarinex.stock.view.CountRoll2DetailsConfirmView;
import com.quarinex.stock.view.CountRollAreaCodeView;
import com.quarinex.stock.view.CountRollAreaHolderView;
import com.quarinex.stock.view.CountRollGoodsView;

import java.util.List;

public class CountRollDetailsAdapter extends BaseAdapter{
    Context mContext;
    LayoutInflater inflater;

    /**
     * Display follows list order, which need not follow the type numbers: a list of goods, header,
     * area, area, confirm yields types 0, 2, 1, 1, 3.
     */
    private List<Object> list;//PdaCountTask2, AddSequenceBean, PdaCountTable, Count2DetailsConfirm
    /**
     * Not read here; it is passed unchanged into each area row's update.
     */
    private int is_decimal_control;

    /**
     * These values serve as ListView view-type indices and must stay 0..3 to match
     * getViewTypeCount.
     */
    final int TYPE_GOODS = 0;
    final int TYPE_AREA = 1;
    final int TYPE_HEADER = 2;
    final int TYPE_CONFIRM = 3;

    Impl impl;

    public interface Impl{
        void updateCountAmount(String amount, PdaCountTable model);
        void addAreaCode(int area_id);
        void confirm();
    }

    public CountRollDetailsAdapter(Context mContext, List<Object> list, int is_decimal_control, Impl impl){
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
     * Ids equal positions, so a row's id shifts when entries are added or removed above it.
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

        // ListView recycles per view type, so a non-null convertView in each branch was built by
        // that same branch, which keeps every cast below valid.
        if (itemViewType == TYPE_GOODS) {
            CountRollGoodsView view;
            if (convertView == null) {
                view = new CountRollGoodsView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountRollGoodsView) convertView;
            }
            view.update((PdaCountTask2)model);
        }
        else if (itemViewType == TYPE_AREA) {
            CountRollAreaCodeView view;
            if (convertView == null) {
                view = new CountRollAreaCodeView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountRollAreaCodeView) convertView;
            }
            // The Impl is set on new and recycled area rows before update runs.
            view.setImpl(impl);
            view.update((PdaCountTable)model, is_decimal_control);
        }
        else if(itemViewType == TYPE_HEADER){
            CountRollAreaHolderView view;
            if (convertView == null) {
                view = new CountRollAreaHolderView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountRollAreaHolderView) convertView;
            }
            // Header rows get the same Impl, which includes addAreaCode, on every bind.
            view.setImpl(impl);
            view.update((AddSequenceBean)model);
        }
        else if(itemViewType == TYPE_CONFIRM){
            CountRoll2DetailsConfirmView view;
            if (convertView == null) {
                view = new CountRoll2DetailsConfirmView(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                convertView = view;
            } else {
                view = (CountRoll2DetailsConfirmView) convertView;
            }
            view.setImpl(impl);
            view.update((Count2DetailsConfirm)model );
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins; each check calls getItem again, so a
        // confirm entry costs four lookups.
        if(getItem(position) instanceof PdaCountTask2){
            return TYPE_GOODS;
        }else if(getItem(position) instanceof PdaCountTable){
            return TYPE_AREA;
        }else if(getItem(position) instanceof AddSequenceBean){
            return TYPE_HEADER;
        }else if(getItem(position) instanceof Count2DetailsConfirm){
            return TYPE_CONFIRM;
        }
        return -1;
    }

    /**
     * Must equal the number of TYPE_ constants: with 4, ListView keeps recycle pools for types 0
     * through 3.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
