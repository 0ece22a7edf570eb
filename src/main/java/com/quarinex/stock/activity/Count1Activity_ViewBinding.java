/*
 * ButterKnife binding that fills Count1Activity's view fields from the layout and clears them
 * again. The one-argument constructor searches the window's decor view; unbind nulls every field
 * it set.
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

public class Count1Activity_ViewBinding implements Unbinder {
  private Count1Activity target;

  @UiThread
  public Count1Activity_ViewBinding(Count1Activity target) {
    // Requires the content view to be set already, since the lookup runs over the current decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Count1Activity_ViewBinding(Count1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or of another type, naming
    // the field in the message; each id must therefore exist in the loaded layout before binding.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.tvTaskTip1 = Utils.findRequiredViewAsType(source, R.id.tv_task_tip1, "field 'tvTaskTip1'", TextView.class);
    target.tvTaskTip2 = Utils.findRequiredViewAsType(source, R.id.tv_task_tip2, "field 'tvTaskTip2'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Count1Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tblTitle = null;
    target.tvTaskTip1 = null;
    target.tvTaskTip2 = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvOperation1 = null;
  }
}
