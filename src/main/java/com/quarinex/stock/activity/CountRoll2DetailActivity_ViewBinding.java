/*
 * Fills the activity's four view fields with views found by ID, and clears them again on unbind.
 * The one-argument constructor searches the whole window's decor view, while the two-argument one
 * searches whatever root it is given. unbind works once: it forgets the target first, so a second
 * call throws IllegalStateException, and then it nulls every field so the activity no longer holds
 * the views.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountRoll2DetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what a repeated unbind call checks to reject itself.
   */
  private CountRoll2DetailActivity target;

  @UiThread
  public CountRoll2DetailActivity_ViewBinding(CountRoll2DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRoll2DetailActivity_ViewBinding(CountRoll2DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type; the quoted field name
    // appears in that error message.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountRoll2DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
  }
}
