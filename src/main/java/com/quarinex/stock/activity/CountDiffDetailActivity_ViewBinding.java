/*
 * Connects the detail activity's annotated view fields, including both operation buttons, to views
 * found under a root view, and clears them again. The single-argument constructor uses the
 * window's decor view as the root. A missing view or one of the wrong type fails with a message
 * naming the field. unbind nulls every field and can run only once.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountDiffDetailActivity_ViewBinding implements Unbinder {
  private CountDiffDetailActivity target;

  @UiThread
  public CountDiffDetailActivity_ViewBinding(CountDiffDetailActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDiffDetailActivity_ViewBinding(CountDiffDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the expected class.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.tvOperation2 = Utils.findRequiredViewAsType(source, R.id.tv_operation2, "field 'tvOperation2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDiffDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views after unbinding, so the activity no longer holds them.
    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
    target.tvOperation2 = null;
  }
}
