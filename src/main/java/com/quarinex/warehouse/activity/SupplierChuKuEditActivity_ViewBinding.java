/*
 * Connects SupplierChuKuEditActivity's annotated fields and click handlers to views in its layout,
 * and undoes the connection on unbind. The constructor looks up each required view under the given
 * root, casts it to the field's type and assigns it. It also registers debouncing click listeners
 * that call back() and commit(), and keeps those two views so unbind can detach their listeners.
 * unbind works once: it nulls the target and every bound field, and a second call throws
 * IllegalStateException.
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

public class SupplierChuKuEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private SupplierChuKuEditActivity target;

  private View backView;
  private View commitView;
    @UiThread
    public SupplierChuKuEditActivity_ViewBinding(SupplierChuKuEditActivity target) {
        // Searches from the window's decor view, so every bound id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierChuKuEditActivity_ViewBinding(final SupplierChuKuEditActivity target, View source) {
        this.target = target;
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
        View backView = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
        target.tvBack = Utils.castView(backView, R.id.tv_back, "field 'tvBack'", TextView.class);
        this.backView = backView;
        // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so
        // a quick double tap runs back() only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.back();
          }
        });
        View commitView = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvSubmit' and method 'commit'");
        target.tvSubmit = Utils.castView(commitView, R.id.tv_commit, "field 'tvSubmit'", TextView.class);
        this.commitView = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.commit();
          }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierChuKuEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBarLayout = null;
        target.tvBack = null;
        target.tvSubmit = null;
        target.recyclerView = null;
        target.stateLayout = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the target.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.commitView.setOnClickListener(null);
    this.commitView = null;
  }
}
