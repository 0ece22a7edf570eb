/*
 * Renders one list of mixed row objects as four kinds of rows: goods, area, header and confirm.
 * getItemViewType picks the kind from each element's runtime class, and getView uses that kind to
 * build or reuse the matching custom view, cast the element and call the view's update. Area,
 * header and confirm views get the shared callback on every bind, and only area views get the
 * decimal-control flag.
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

public class CountRollDiffDetailsAdapter extends BaseAdapter {
    private List<Object> list;
    /**
     * Passed unchanged to each area row's update; no other row kind receives it.
     */
    private int is_decimal_control;
    Context mContext;
    LayoutInflater inflater;
    /**
     * Callback reused by every area, header and confirm row; goods rows never get it.
     */
    CountRollDetailsAdapter.Impl impl;

    /**
     * Type ids must stay in the range 0 to getViewTypeCount() minus one, since the list widget
     * uses them to index its recycled views.
     */
    final int   TYPE_GOODS=0;
    final int   TYPE_AREA=1;
    final int   TYPE_HEADER=2;
    final int   TYPE_CONFIRM=3;

    public CountRollDiffDetailsAdapter(Context context,List<Object> list, int is_decimal_control,CountRollDetailsAdapter.Impl impl) {
        this.list = list;
        this.is_decimal_control=is_decimal_control;
        mContext=context;
        this.impl=impl;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Uses the position as id, so ids are not stable when elements are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four TYPE_ constants; adding a row kind needs this count raised too.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        Object bean = list.get(position);
        int type = getItemViewType(position);
        // The list recycles views per type, so a non-null convertView here was built by this same
        // branch and the cast below matches its class.
        if(type==TYPE_GOODS){
            CountRollGoodsView goodsView;
            if(view==null){
                goodsView=new CountRollGoodsView(mContext);
                view=goodsView;
                // Only new views get layout params; a reused view keeps the ones set when it was
                // created.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            }else{
                goodsView = (CountRollGoodsView) view;
            }
            goodsView.update((PdaCountTask2) bean);
        }else if(type==TYPE_AREA){
            CountRollAreaCodeView areaCodeView;
            if(view==null){
                areaCodeView=new CountRollAreaCodeView(mContext);
                view=areaCodeView;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            }else{
                areaCodeView = (CountRollAreaCodeView) view;
            }
            PdaCountTable bean1= (PdaCountTable) bean;
            // Set on every bind, not only on creation, so new and reused views alike hold the
            // callback before update runs.
            areaCodeView.setImpl(impl);
            areaCodeView.update(bean1,is_decimal_control);

        }else if(type==TYPE_HEADER){
            CountRollAreaHolderView areaCodeView;
            if(view==null){
                areaCodeView=new CountRollAreaHolderView(mContext);
                view=areaCodeView;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            }else{
                areaCodeView = (CountRollAreaHolderView) view;
            }
            AddSequenceBean bean1= (AddSequenceBean) bean;
            areaCodeView.setImpl(impl);
            areaCodeView.update(bean1);
        }else if(type==TYPE_CONFIRM){
            CountRoll2DetailsConfirmView areaCodeView;
            if(view==null){
                areaCodeView=new CountRoll2DetailsConfirmView(mContext);
                view=areaCodeView;
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            }else{
                areaCodeView = (CountRoll2DetailsConfirmView) view;
            }
            Count2DetailsConfirm bean1= (Count2DetailsConfirm) bean;
            areaCodeView.setImpl(impl);
            areaCodeView.update(bean1);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins; for example a list of
        // AddSequenceBean, PdaCountTable, PdaCountTask2, Count2DetailsConfirm yields types 2, 1,
        // 0, 3.
        if(getItem(position) instanceof PdaCountTask2){
            return TYPE_GOODS;
        }else if(getItem(position) instanceof PdaCountTable){
            return TYPE_AREA;
        }else if(getItem(position) instanceof AddSequenceBean){
            return TYPE_HEADER;
        }else if(getItem(position) instanceof Count2DetailsConfirm){
            return TYPE_CONFIRM;
        }

        // Any other element class gets -1, which none of the branches in getView binds.
        return -1;
    }
}
