/*
 * Connects DiaoBoChuKuListActivity to its layout: each annotated field is looked up by id, checked
 * for type and assigned. The search view also gets a debouncing click listener that calls
 * searchOrder. unbind nulls every field and detaches that listener, and a second call throws.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class DiaoBoChuKuListActivity_ViewBinding implements Unbinder {
    private DiaoBoChuKuListActivity target;

    /**
     * Keeps the search view so unbind can remove the click listener it set.
     */
    private View view7f0b021e;

    @UiThread
    public DiaoBoChuKuListActivity_ViewBinding(DiaoBoChuKuListActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaoBoChuKuListActivity_ViewBinding(final DiaoBoChuKuListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'searchOrder'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f0b021e = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap or a scan-triggered
        // performClick right after a tap does not fire searchOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchOrder();
            }
        });
        target.ivCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'ivCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaoBoChuKuListActivity target = this.target;
        // A second unbind call throws instead of failing silently on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.edCode = null;
        target.tvSearch = null;
        target.ivCount = null;
        target.recyclerView = null;
        target.stateLayout = null;

        view7f0b021e.setOnClickListener(null);
        view7f0b021e = null;
    }
}
