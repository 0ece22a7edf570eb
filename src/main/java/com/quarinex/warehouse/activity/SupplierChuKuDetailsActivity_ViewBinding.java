/*
 * Connects SupplierChuKuDetailsActivity's annotated fields to views found under a source view, and
 * routes the search and submit views' clicks to searchOrder and submit. The constructor does all
 * the lookups and listener setup, and unbind reverses both. It keeps its own references to the two
 * clickable views so their listeners can still be removed after the activity's fields are set to
 * null.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class SupplierChuKuDetailsActivity_ViewBinding implements Unbinder {
  private SupplierChuKuDetailsActivity target;

  private View tvSearchView;

  private View tvSubmitView;

  @UiThread
  public SupplierChuKuDetailsActivity_ViewBinding(SupplierChuKuDetailsActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierChuKuDetailsActivity_ViewBinding(final SupplierChuKuDetailsActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the view is missing or has the wrong type, and the message
    // names the field.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.edChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'edChuwei'", EditText.class);
    target.ivChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'ivChuwei'", ImageView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'searchOrder'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, which avoids
    // duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_operation1, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The same debouncing guards against a double tap sending the submission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChuKuDetailsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.edChuwei = null;
    target.ivChuwei = null;
    target.edCode = null;
    target.tvSearch = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
