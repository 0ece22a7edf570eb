/*
 * Supplies the ButterKnife binding for the list view of any BaseGoodsChooseDialog. When
 * ButterKnife.bind runs on a subclass that has no binding of its own, it looks up the class
 * hierarchy and finds this one.
 */
package com.quarinex.stock.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.stock.R;

/**
 * ButterKnife binding of the chooser's list, for the subclasses that have no binding of their own.
 */
public class BaseGoodsChooseDialog_ViewBinding implements Unbinder {
    private BaseGoodsChooseDialog<?> target;

    @UiThread
    public BaseGoodsChooseDialog_ViewBinding(BaseGoodsChooseDialog<?> target, View source) {
        this.target = target;
        // Throws if the layout lacks rv_content or it is not a ListView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws. The field is cleared before the target reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvContent = null;
        target = null;
    }
}
