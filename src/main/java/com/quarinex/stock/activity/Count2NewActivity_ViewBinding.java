/*
 * ButterKnife binding for Count2NewActivity's five view fields: the constructors look each view up
 * by id, and unbind clears them.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class Count2NewActivity_ViewBinding implements Unbinder {
  private Count2NewActivity target;

  @UiThread
  public Count2NewActivity_ViewBinding(Count2NewActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Count2NewActivity_ViewBinding(Count2NewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Count2NewActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
  }
}
