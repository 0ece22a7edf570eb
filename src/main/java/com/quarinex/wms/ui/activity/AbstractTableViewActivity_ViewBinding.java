/*
 * Connects AbstractTableViewActivity to its layout. The recycler view and the three buttons are
 * found by id in the source view and assigned to the activity's fields, and unbind sets them back
 * to null.
 */
package com.quarinex.wms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class AbstractTableViewActivity_ViewBinding implements Unbinder {
  private AbstractTableViewActivity target;

  @UiThread
  public AbstractTableViewActivity_ViewBinding(AbstractTableViewActivity target) {
    // The window's decor view is the search root, so the activity's content must already be
    // attached when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractTableViewActivity_ViewBinding(AbstractTableViewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractTableViewActivity target = this.target;
    // Stops a second unbind. The target reference is cleared before the fields, so any later call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
  }
}
