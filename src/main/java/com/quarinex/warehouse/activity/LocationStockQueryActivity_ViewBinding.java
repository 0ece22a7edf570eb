/*
 * Connects LocationStockQueryActivity's fields to views in its layout and routes clicks on the
 * search and bottom operation buttons to searchProduct and submitResult. Because every lookup is
 * required, the constructor can only succeed after the layout is set. unbind reverses this once,
 * nulling the fields and detaching both click listeners.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class LocationStockQueryActivity_ViewBinding implements Unbinder {

    private LocationStockQueryActivity target;

    private View viewTvSearch;
    private View viewTvOperation1;

    @UiThread
    public LocationStockQueryActivity_ViewBinding(LocationStockQueryActivity target) {
        // With no root given, the activity window's decor view is searched, so every view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationStockQueryActivity_ViewBinding(final LocationStockQueryActivity target, View source) {
        this.target = target;
        // Butter Knife's required lookups throw IllegalStateException, naming the field in the
        // message, when the id is missing or the view has another type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
        target.chuweiLayout = Utils.findRequiredViewAsType(source, R.id.chuwei_layout, "field 'chuweiLayout'", RelativeLayout.class);
        target.edChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'edChuwei'", EditText.class);
        target.ivChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'ivChuwei'", ImageView.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
        // The search view is looked up once, cast into the field and kept in viewTvSearch so
        // unbind can remove the listener set on it.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'searchProduct'");
        target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
        viewTvSearch = view;
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // processed, so rapid repeated taps are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'tvSubmit' and method 'submitResult'");
        target.tvSubmit = Utils.castView(view, R.id.tv_operation1, "field 'tvSubmit'", TextView.class);
        viewTvOperation1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitResult();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationStockQueryActivity target = this.target;
        // A second call finds target null and throws, so bindings are cleared at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarLayout = null;
        target.chuweiLayout = null;
        target.edChuwei = null;
        target.ivChuwei = null;
        target.edCode = null;
        target.ivSearch = null;
        target.tvSubmit = null;
        target.recyclerView = null;
        target.stateLayout = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to the
        // activity.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvOperation1.setOnClickListener(null);
        viewTvOperation1 = null;
    }
}
