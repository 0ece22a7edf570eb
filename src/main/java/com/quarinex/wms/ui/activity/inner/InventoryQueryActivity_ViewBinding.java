/*
 * Binds the InventoryQueryActivity layout's buttons, input fields and detail labels to the
 * activity's fields, and forwards middle-button taps to onMiddleButtonClick; unbind undoes both.
 * Lookups run against the given root view, or against the window's decor view when only the
 * activity is passed. Any missing id or wrong view type raises an exception naming the field.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class InventoryQueryActivity_ViewBinding implements Unbinder {
  private InventoryQueryActivity target;

  /**
   * Held only so unbind can remove the click listener from the middle button.
   */
  private View view7f0b01bb;

  @UiThread
  public InventoryQueryActivity_ViewBinding(InventoryQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryQueryActivity_ViewBinding(final InventoryQueryActivity target, View source) {
    this.target = target;

    View view;
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    // Found as a plain View first because the same view both fills middleButton and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButtonClick'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    view7f0b01bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to Button to match the handler's parameter. The
        // description strings appear in its error message if the type does not fit.
        target.onMiddleButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onMiddleButtonClick", 0, Button.class));
      }
    });
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.skuCodeEditText = Utils.findRequiredViewAsType(source, R.id.skuCodeEditText, "field 'skuCodeEditText'", ScanableEditText.class);
    target.locationNoEditText = Utils.findRequiredViewAsType(source, R.id.locationNoEditText, "field 'locationNoEditText'", ScanableEditText.class);
    target.skuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'skuNameTextView'", TextView.class);
    target.barCodeTextView = Utils.findRequiredViewAsType(source, R.id.barCodeTextView, "field 'barCodeTextView'", TextView.class);
    target.packRateTextView = Utils.findRequiredViewAsType(source, R.id.packRateTextView, "field 'packRateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryQueryActivity target = this.target;
    // A second unbind is an error, detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.skuCodeEditText = null;
    target.locationNoEditText = null;
    target.skuNameTextView = null;
    target.barCodeTextView = null;
    target.packRateTextView = null;

    // Detaching the listener drops its captured reference to target.
    view7f0b01bb.setOnClickListener(null);
    view7f0b01bb = null;
  }
}
