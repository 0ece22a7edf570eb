/*
 * Shared base for counting screens that answers the presenter's showGoodsList by opening a
 * goods-choosing dialog.
 */
package com.quarinex.stock.activity;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.stock.fragment.GoodsChooseDialog;
import com.quarinex.stock.module.PdaGoods;
import com.quarinex.stock.presenter.BaseCountView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCountActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseActivity<V, P> implements BaseCountView {

    @Override
    public void showGoodsList(List<PdaGoods> goodsList) {
        // Copies the given goods into a new ArrayList before building the dialog, so later changes
        // to the caller's list do not reach it.
        ArrayList<PdaGoods> list = new ArrayList<>();
        list.addAll(goodsList);
        GoodsChooseDialog chooseDialog = GoodsChooseDialog.getInstance(list);
        chooseDialog.show(getSupportFragmentManager(), null);
    }
}
