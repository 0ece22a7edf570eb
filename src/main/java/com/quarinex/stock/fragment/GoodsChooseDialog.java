package com.quarinex.stock.fragment;

import android.widget.ListAdapter;

import com.quarinex.stock.adapter.GoodsAdapter;
import com.quarinex.stock.function.event.GoodsChooseEvent;
import com.quarinex.stock.module.PdaGoods;

import java.util.ArrayList;

/**
 * Lets the user choose one of the goods a barcode matches; posts it as a GoodsChooseEvent.
 */
public class GoodsChooseDialog extends BaseGoodsChooseDialog<PdaGoods> {

    public static GoodsChooseDialog getInstance(ArrayList<PdaGoods> goods) {
        return withGoods(new GoodsChooseDialog(), goods);
    }

    @Override
    protected ListAdapter createAdapter(ArrayList<PdaGoods> goods) {
        return new GoodsAdapter(getContext(), goods, bean -> {
            GoodsChooseEvent event = new GoodsChooseEvent();
            event.setGoods(bean);
            choose(event);
        });
    }
}
