/*
 * Connects HouCangHomeActivity's five annotated fields to views in its layout, looked up by id
 * from the window's decor view and type-checked. No click handlers are bound. unbind nulls every
 * field, and a second call throws.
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

public class HouCangHomeActivity_ViewBinding implements Unbinder {
    private HouCangHomeActivity target;

    @UiThread
    public HouCangHomeActivity_ViewBinding(HouCangHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouCangHomeActivity_ViewBinding(HouCangHomeActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouCangHomeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.number = null;
        target.name = null;
        target.recyclerView = null;
        target.stateLayout = null;
    }
}
