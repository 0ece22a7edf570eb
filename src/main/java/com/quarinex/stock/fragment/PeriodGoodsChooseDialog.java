/*
 * Opens the base goods chooser for period goods. Tapping an item wraps it in a
 * PeriodGoodsChooseEvent, posts the event and closes the dialog through choose().
 */
package com.quarinex.stock.fragment;

import android.widget.ListAdapter;

import com.quarinex.stock.adapter.PeriodGoodsAdapter;
import com.quarinex.stock.function.event.PeriodGoodsChooseEvent;
import com.quarinex.stock.module.PdaPeriodGoods;

import java.util.ArrayList;

/**
 * Lets the user choose one of the period goods a barcode matches; posts it as a
 * PeriodGoodsChooseEvent.
 */
public class PeriodGoodsChooseDialog extends BaseGoodsChooseDialog<PdaPeriodGoods> {

    /**
     * Passes the list through withGoods, since onCreateView requires those arguments.
     */
    public static PeriodGoodsChooseDialog getInstance(ArrayList<PdaPeriodGoods> goods) {
        return withGoods(new PeriodGoodsChooseDialog(), goods);
    }

    @Override
    protected ListAdapter createAdapter(ArrayList<PdaPeriodGoods> goods) {
        // Called from onCreateView, so getContext() comes from the attached dialog.
        return new PeriodGoodsAdapter(getContext(), goods, bean -> {
            PeriodGoodsChooseEvent event = new PeriodGoodsChooseEvent();
            event.setGoods(bean);
            choose(event);
        });
    }
}
