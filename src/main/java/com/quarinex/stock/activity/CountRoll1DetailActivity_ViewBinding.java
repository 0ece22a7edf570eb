/*
 * Binds the detail activity's four view fields from a root view and clears them again on unbind.
 * findRequiredViewAsType fails during binding when a view is absent or has another type.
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

public class CountRoll1DetailActivity_ViewBinding implements Unbinder {
  private CountRoll1DetailActivity target;

  @UiThread
  public CountRoll1DetailActivity_ViewBinding(CountRoll1DetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRoll1DetailActivity_ViewBinding(CountRoll1DetailActivity target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountRoll1DetailActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
  }
}
