/*
 * Binds four views of the store dispatch activity to its fields, looking them up under the
 * window's decor view by default, and clears them in unbind. No listeners are set here; the
 * activity attaches its own click and enter handlers in initListener.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class StoreDispatchOrderActivity_ViewBinding implements Unbinder {
  private StoreDispatchOrderActivity target;

  @UiThread
  public StoreDispatchOrderActivity_ViewBinding(StoreDispatchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDispatchOrderActivity_ViewBinding(StoreDispatchOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", Spinner.class);
    target.dispathNumberEditText = Utils.findRequiredViewAsType(source, R.id.dispathNumberEditText, "field 'dispathNumberEditText'", ScanableEditText.class);
    target.btnCrudeDownLoad = Utils.findRequiredViewAsType(source, R.id.btnCrudeDownLoad, "field 'btnCrudeDownLoad'", Button.class);
    target.btnDetailDownLoad = Utils.findRequiredViewAsType(source, R.id.btnDetailDownLoad, "field 'btnDetailDownLoad'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDispatchOrderActivity target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeSpinner = null;
    target.dispathNumberEditText = null;
    target.btnCrudeDownLoad = null;
    target.btnDetailDownLoad = null;
  }
}
