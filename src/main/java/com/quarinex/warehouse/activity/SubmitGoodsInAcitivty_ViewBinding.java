/*
 * Finds each view the goods-in activity uses by id under a root view and stores it in the
 * activity's fields, then nulls them again on unbind. Subclass bindings extend it for their own
 * extra fields.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class SubmitGoodsInAcitivty_ViewBinding implements Unbinder {
    private SubmitGoodsInAcitivty target;

    @UiThread
    public SubmitGoodsInAcitivty_ViewBinding(SubmitGoodsInAcitivty target) {
        // Binds against the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitGoodsInAcitivty_ViewBinding(SubmitGoodsInAcitivty target, View source) {
        // Kept so that unbind can reach the fields; unbind nulls it to mark the binding as spent.
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
        target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
        target.chuweiTitle = Utils.findRequiredViewAsType(source, R.id.chuwei_title, "field 'chuweiTitle'", TextView.class);
        target.chuweiEdit = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'chuweiEdit'", TextView.class);
        target.chuweiScan = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'chuweiScan'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitGoodsInAcitivty target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tblTitle = null;
        target.etCode = null;
        target.stStateLayout = null;
        target.tvOperation1 = null;
        target.chuweiTitle = null;
        target.chuweiEdit = null;
        target.chuweiScan = null;
        target.tvSearch = null;
    }
}
