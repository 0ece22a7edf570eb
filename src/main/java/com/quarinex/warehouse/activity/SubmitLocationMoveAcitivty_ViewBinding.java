/*
 * Connects the nine view fields of SubmitLocationMoveAcitivty to views in a layout and later
 * clears them. The one-argument constructor uses the window's decor view as the root, while the
 * two-argument one looks each id up under the given root, failing when a view is missing or of the
 * wrong type. unbind may run only once: it nulls the stored target first, so a second call throws.
 * Subclass bindings call super.unbind after clearing their own fields.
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
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class SubmitLocationMoveAcitivty_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null as the already-cleared marker.
   */
  private SubmitLocationMoveAcitivty target;

  @UiThread
  public SubmitLocationMoveAcitivty_ViewBinding(SubmitLocationMoveAcitivty target) {
    // The decor view is the window's root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLocationMoveAcitivty_ViewBinding(SubmitLocationMoveAcitivty target, View source) {
    this.target = target;

    // Each lookup names the field in its failure message, so a layout lacking an id points at the
    // field that needed it.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.chuweiTitle = Utils.findRequiredViewAsType(source, R.id.chuwei_title, "field 'chuweiTitle'", TextView.class);
    target.chuweiEdit = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'chuweiEdit'", EditText.class);
    target.chuweiScan = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'chuweiScan'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitLocationMoveAcitivty target = this.target;
    // Guards against a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard holds even for calls made from inside the clearing
    // steps.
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
