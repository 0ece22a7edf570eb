/*
 * Finds the carton collect screen's scan field and list in a root view, stores them in the
 * activity, and clears them again on unbind. Both ids must exist in the layout with the expected
 * type or construction throws, and unbind may run only once.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class CartonCollectActivity_ViewBinding implements Unbinder {
  private CartonCollectActivity target;

  @UiThread
  public CartonCollectActivity_ViewBinding(CartonCollectActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartonCollectActivity_ViewBinding(CartonCollectActivity target, View source) {
    this.target = target;

    target.edtScan = Utils.findRequiredViewAsType(source, R.id.boxNoEditText, "field 'edtScan'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartonCollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtScan = null;
    target.mRecyclerView = null;
  }
}
