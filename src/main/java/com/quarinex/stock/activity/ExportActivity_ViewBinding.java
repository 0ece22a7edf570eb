/*
 * Binds and releases the three views of an ExportActivity. The constructors look up the title bar,
 * list and root layout in a source view and assign them to the activity's fields. unbind sets
 * those fields back to null. The one-argument constructor searches the window's decor view.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportActivity target = this.target;
    // Because the first unbind nulls target, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.llRoot = null;
  }
}
