/*
 * Assigns each of the eight view fields of the second-round list activity from a view tree and
 * sets them back to null on unbind, so the activity holds no view references after release.
 * Lookups use findRequiredViewAsType, which throws when an id is missing or the found view has a
 * different type.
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

public class CountRoll2Activity_ViewBinding implements Unbinder {
  private CountRoll2Activity target;

  @UiThread
  public CountRoll2Activity_ViewBinding(CountRoll2Activity target) {
    // Delegates with the window's decor view, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRoll2Activity_ViewBinding(CountRoll2Activity target, View source) {
    this.target = target;

    // All eight lookups must succeed; if one throws, the constructor stops there and the fields
    // after it stay unassigned.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override

  @CallSuper
  public void unbind() {
    CountRoll2Activity target = this.target;
    // Guards against a double release: the first unbind clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
  }
}
