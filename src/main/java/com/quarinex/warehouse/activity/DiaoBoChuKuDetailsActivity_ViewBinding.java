/*
 * Wires a DiaoBoChuKuDetailsActivity to its layout: the constructor finds each view by resource
 * ID, assigns it to the activity's fields, and routes taps on the search and submit views to
 * searchOrder and submitDiaoBoChuKu. unbind undoes this by nulling those fields and removing both
 * click listeners, and a second call throws.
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

public class DiaoBoChuKuDetailsActivity_ViewBinding implements Unbinder {
  private DiaoBoChuKuDetailsActivity target;

  /**
   * Held only so unbind can detach the search view's listener; view11e1 does the same for the
   * submit view.
   */
  private View view1185;

  private View view11e1;

  @UiThread
  public DiaoBoChuKuDetailsActivity_ViewBinding(DiaoBoChuKuDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaoBoChuKuDetailsActivity_ViewBinding(final DiaoBoChuKuDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.edChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'edChuwei'", EditText.class);
    target.ivChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'ivChuwei'", ImageView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
    // A missing ID throws at bind time, which keeps the activity from running with a null view
    // field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'searchOrder'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    view1185 = view;
    // The debouncing listener ignores a rapid repeat tap, so one quick double tap starts a single
    // search, and likewise a single submit below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'tvSubmit' and method 'submitDiaoBoChuKu'");
    target.tvSubmit = Utils.castView(view, R.id.tv_operation1, "field 'tvSubmit'", TextView.class);
    view11e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDiaoBoChuKu();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaoBoChuKuDetailsActivity target = this.target;
    // Guards against unbinding twice, since the target reference is already gone after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.edChuwei = null;
    target.ivChuwei = null;
    target.edCode = null;
    target.ivSearch = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    view1185.setOnClickListener(null);
    view1185 = null;
    view11e1.setOnClickListener(null);
    view11e1 = null;
  }
}
