/*
 * Feeds a list view with SKU rows. The list is read in place on every call, and every row, whether
 * new or recycled, is bound again to the Impl and to the SKU at its position. getItemId returns
 * the position, so ids shift when the list changes.
 */
package com.dralezo.storetool.manualeditinventory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.dralezo.storetool.manualeditinventory.view.GoodsView;

import java.util.List;

/**
 * Shows one GoodsView per SKU; a tapped row hands its SKU to the Impl.
 */
public class GoodsAdapter extends BaseAdapter {
    private List<RKGetSkuListByBarCodeModel.SkuModel> list;
    private Context mContext;
    private Impl impl;

    public interface Impl {
        void handleInput(RKGetSkuListByBarCodeModel.SkuModel sku);
    }

    public GoodsAdapter(Context context, List<RKGetSkuListByBarCodeModel.SkuModel> list, Impl impl) {
        this.list = list;
        mContext = context;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter made before, so the cast holds as long as only this
        // adapter fills the list.
        GoodsView view = (GoodsView) convertView;
        if (view == null) {
            view = new GoodsView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        // This also runs on recycled rows, so a reused view is always pointed at this adapter's
        // Impl.
        view.setImpl(impl);
        view.update(list.get(position));
        return view;
    }
}
