/*
 * Looks up five required views in a view tree and assigns them to a TransferInListsActivity's
 * fields, then sets those fields back to null on unbind. The constructors must run on the UI
 * thread before the activity uses those fields, and unbind may be called only once.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class TransferInListsActivity_ViewBinding implements Unbinder {
    private TransferInListsActivity target;

    @UiThread
    public TransferInListsActivity_ViewBinding(TransferInListsActivity target) {
        // With no explicit root, the search runs over the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferInListsActivity_ViewBinding(TransferInListsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferInListsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tblTitle = null;
        target.etCode = null;
        target.tvSearch = null;
        target.stStateLayout = null;
    }
}
