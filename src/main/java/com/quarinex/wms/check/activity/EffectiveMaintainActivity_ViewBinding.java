/*
 * Connects EffectiveMaintainActivity's annotated fields to the views in its layout, and connects
 * its onMiddleButton method to clicks on the middle button. The constructor looks up each view by
 * id under the given root, which is the window's decor view by default, and fails if a view is
 * absent or of the wrong type. unbind clears all of them again. The middle button is kept in
 * view2131427771 so that unbind can detach the click listener installed on it.
 */
package com.quarinex.wms.check.activity;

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

public class EffectiveMaintainActivity_ViewBinding implements Unbinder {
  private EffectiveMaintainActivity target;

  private View view2131427771;

  @UiThread
  public EffectiveMaintainActivity_ViewBinding(EffectiveMaintainActivity target) {
    // Looks up views across the whole window, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EffectiveMaintainActivity_ViewBinding(final EffectiveMaintainActivity target, View source) {
    this.target = target;

    View view;
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    // Uses findRequiredView instead of the typed helper because the raw view is also needed to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButton'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    view2131427771 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main looper re-enables
    // it, so a quick double tap calls onMiddleButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiddleButton();
      }
    });
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
    target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvCheckQty = Utils.findRequiredViewAsType(source, R.id.tvCheckQty, "field 'tvCheckQty'", TextView.class);
    target.edtProductionTime = Utils.findRequiredViewAsType(source, R.id.edtProductionTime, "field 'edtProductionTime'", ScanableEditText.class);
    target.edtExpiryTime = Utils.findRequiredViewAsType(source, R.id.edtExpiryTime, "field 'edtExpiryTime'", ScanableEditText.class);
    target.edtShelfLife = Utils.findRequiredViewAsType(source, R.id.edtShelfLife, "field 'edtShelfLife'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectiveMaintainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.tvLpnNo = null;
    target.tvSkuCode = null;
    target.tvBarCode = null;
    target.tvSkuName = null;
    target.tvCheckQty = null;
    target.edtProductionTime = null;
    target.edtExpiryTime = null;
    target.edtShelfLife = null;

    // Removes the click listener so the button no longer references the activity through it.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
