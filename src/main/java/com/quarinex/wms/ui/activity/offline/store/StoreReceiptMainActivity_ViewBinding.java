/*
 * Binds StoreReceiptMainActivity's mRecyclerView to the recyclerView view in its layout, and
 * unbind later sets that field back to null. The binding keeps the target only until unbind runs.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class StoreReceiptMainActivity_ViewBinding implements Unbinder {
  private StoreReceiptMainActivity target;

  @UiThread
  public StoreReceiptMainActivity_ViewBinding(StoreReceiptMainActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReceiptMainActivity_ViewBinding(StoreReceiptMainActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReceiptMainActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
