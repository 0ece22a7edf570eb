/*
 * Wires a BuHuoChukuActivity to its layout: the constructor looks up each view by resource ID,
 * stores it in the activity's fields, and hooks the search and submit views to the activity's
 * searchProduct and submitResult methods. unbind reverses this by clearing those fields and
 * detaching both click listeners. It may run only once per binding.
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

public class BuHuoChukuActivity_ViewBinding implements Unbinder {
  private BuHuoChukuActivity target;

  /**
   * Kept only so unbind can detach the search view's click listener; view11e1 plays the same part
   * for the submit view.
   */
  private View view1185;

  private View view11e1;

  @UiThread
  public BuHuoChukuActivity_ViewBinding(BuHuoChukuActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuHuoChukuActivity_ViewBinding(final BuHuoChukuActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.edChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'edChuwei'", EditText.class);
    target.ivChuwei = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'ivChuwei'", ImageView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
    // findRequiredView throws when the ID is absent from the layout, so a layout missing any of
    // these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'searchProduct'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    view1185 = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap calls searchProduct
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'tvSubmit' and method 'submitResult'");
    target.tvSubmit = Utils.castView(view, R.id.tv_operation1, "field 'tvSubmit'", TextView.class);
    view11e1 = view;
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
    BuHuoChukuActivity target = this.target;
    // A second unbind call fails here, because the first call already dropped the target.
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

    // Removing the listeners stops the anonymous listeners, which capture the activity, from
    // keeping it reachable through these views.
    view1185.setOnClickListener(null);
    view1185 = null;
    view11e1.setOnClickListener(null);
    view11e1 = null;
  }
}
