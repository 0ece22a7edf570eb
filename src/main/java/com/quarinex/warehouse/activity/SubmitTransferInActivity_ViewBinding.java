/*
 * Assigns the activity's five view fields by finding each id in a view tree, and nulls them again
 * on unbind. The one-argument constructor searches the window's decor view, so it needs the
 * content view to be set already. A missing id or a view of the wrong type makes the lookup throw.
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

public class SubmitTransferInActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SubmitTransferInActivity target;

  @UiThread
  public SubmitTransferInActivity_ViewBinding(SubmitTransferInActivity target) {
    // The decor view is the root of the window, so every view in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTransferInActivity_ViewBinding(SubmitTransferInActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.tvOperation2 = Utils.findRequiredViewAsType(source, R.id.tv_operation2, "field 'tvOperation2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTransferInActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard catches any repeat call even while the fields are
    // being nulled.
    this.target = null;

    target.rvContent = null;
    target.tblTitle = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
    target.tvOperation2 = null;
  }
}
