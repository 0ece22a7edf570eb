/*
 * Binds POListActivity's five view fields to views under a root and nulls them on unbind. There
 * are no click bindings, because the activity wires its own listeners in onCreate.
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

public class POListActivity_ViewBinding implements Unbinder {
  private POListActivity target;

  @UiThread
  public POListActivity_ViewBinding(POListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public POListActivity_ViewBinding(POListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    POListActivity target = this.target;
    // Guards against a second unbind running on an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tblTitle = null;
    target.etCode = null;
    target.tvSearch = null;
    target.stStateLayout = null;
  }
}
