/*
 * Fills the activity's four view fields with views found by ID, and clears them again on unbind.
 * Without an explicit root, the search covers the window's decor view. unbind forgets the target
 * before nulling the fields, so calling it a second time throws IllegalStateException instead of
 * touching the activity again.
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

public class CountRollDiffDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeat call is detected.
   */
  private CountRollDiffDetailActivity target;

  @UiThread
  public CountRollDiffDetailActivity_ViewBinding(CountRollDiffDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRollDiffDetailActivity_ViewBinding(CountRollDiffDetailActivity target, View source) {
    this.target = target;

    // Throws when the ID is missing or the view is of another type; the quoted field name is used
    // in the error message.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountRollDiffDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
  }
}
