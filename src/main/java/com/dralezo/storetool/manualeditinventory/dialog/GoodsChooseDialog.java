/*
 * Chooser over the SKUs of one barcode lookup. getInstance passes a fresh dialog and the SKU list
 * to withGoods, and the base dialog later asks createAdapter for the rows.
 */
package com.dralezo.storetool.manualeditinventory.dialog;

import android.widget.ListAdapter;

import com.dralezo.storetool.manualeditinventory.adapter.GoodsAdapter;
import com.dralezo.storetool.manualeditinventory.event.GoodsChooseEvent;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.quarinex.stock.fragment.BaseGoodsChooseDialog;

import java.util.ArrayList;

/**
 * Lets the user choose one of the SKUs a barcode stands for; posts it as a GoodsChooseEvent.
 */
public class GoodsChooseDialog extends BaseGoodsChooseDialog<RKGetSkuListByBarCodeModel.SkuModel> {

    public static GoodsChooseDialog getInstance(ArrayList<RKGetSkuListByBarCodeModel.SkuModel> goods) {
        return withGoods(new GoodsChooseDialog(), goods);
    }

    @Override
    protected ListAdapter createAdapter(ArrayList<RKGetSkuListByBarCodeModel.SkuModel> goods) {
        // Each tap builds a new event holding the tapped SKU and passes it to the base dialog's
        // choose.
        return new GoodsAdapter(getContext(), goods, sku -> {
            GoodsChooseEvent event = new GoodsChooseEvent();
            event.setGoods(sku);
            choose(event);
        });
    }
}
