/*
 * Connects the activity's annotated view fields to views found in its layout, and disconnects them
 * again. The single-argument constructor searches the window's decor view. Each lookup fails with
 * a message naming the field when the view is missing or has the wrong type. unbind clears every
 * field and may succeed only once.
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

public class Count2NewDetailActivity_ViewBinding implements Unbinder {
  private Count2NewDetailActivity target;

  @UiThread
  public Count2NewDetailActivity_ViewBinding(Count2NewDetailActivity target) {
    // Using the decor view as the root covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Count2NewDetailActivity_ViewBinding(Count2NewDetailActivity target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    // This one is bound as a plain View, with no type check.
    target.llOperation2 = Utils.findRequiredView(source, R.id.ll_operation2, "field 'llOperation2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Count2NewDetailActivity target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.llOperation2 = null;
  }
}
