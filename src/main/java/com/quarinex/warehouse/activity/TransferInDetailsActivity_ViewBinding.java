/*
 * Assigns the six annotated view fields of TransferInDetailsActivity from views found by id, and
 * fails at construction if any view is missing or has the wrong type. No click handlers are wired
 * here, because the activity installs its own listeners in code. unbind nulls every field and
 * throws IllegalStateException if called twice.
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

public class TransferInDetailsActivity_ViewBinding implements Unbinder {
  private TransferInDetailsActivity target;

  @UiThread
  public TransferInDetailsActivity_ViewBinding(TransferInDetailsActivity target) {
    // The activity creates this binding through ButterKnife.bind(this) in onCreate. The lookup
    // starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferInDetailsActivity_ViewBinding(TransferInDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and names
    // the field in its message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferInDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tblTitle = null;
    target.etCode = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
    target.tvSearch = null;
  }
}
