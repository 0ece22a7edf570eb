/*
 * Binds the views and click handlers of RandomCheckEffectiveActivity for ButterKnife. The
 * constructor looks up each required view under a root view and assigns it to the activity's
 * fields. It also wires the left and right buttons to the activity's handlers. unbind reverses all
 * of this. The fields are usable only after construction, and unbind may run only once.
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

public class RandomCheckEffectiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks this binding as already released.
   */
  private RandomCheckEffectiveActivity target;

  /**
   * Holds the left button only so unbind can remove its click listener.
   */
  private View view2131427705;

  /**
   * Holds the right button only so unbind can remove its click listener.
   */
  private View view2131427864;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity layout.
   * The ids must already be in that hierarchy when this runs, or the lookup throws.
   */
  @UiThread
  public RandomCheckEffectiveActivity_ViewBinding(RandomCheckEffectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomCheckEffectiveActivity_ViewBinding(final RandomCheckEffectiveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. A layout missing any of these views therefore
    // fails here, at bind time, rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    view2131427705 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so one press calls onLeftButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButton();
      }
    });
    // The middle button is bound as a field only; it gets no click handler here.
    target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButton();
      }
    });
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
    target.tvLocNo = Utils.findRequiredViewAsType(source, R.id.tvLocNo, "field 'tvLocNo'", TextView.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
    target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.edtCheckQty = Utils.findRequiredViewAsType(source, R.id.edtCheckQty, "field 'edtCheckQty'", ScanableEditText.class);
    target.edtProductionTime = Utils.findRequiredViewAsType(source, R.id.edtProductionTime, "field 'edtProductionTime'", ScanableEditText.class);
    target.edtExpiryTime = Utils.findRequiredViewAsType(source, R.id.edtExpiryTime, "field 'edtExpiryTime'", ScanableEditText.class);
    target.edtShelfLife = Utils.findRequiredViewAsType(source, R.id.edtShelfLife, "field 'edtShelfLife'", ScanableEditText.class);
  }

  /**
   * Clears every bound field and detaches both click listeners so the views are no longer
   * referenced from here. The target is nulled first, so a second call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RandomCheckEffectiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.edtScan = null;
    target.tvSkuSort = null;
    target.tvLocNo = null;
    target.tvPageIndex = null;
    target.tvSkuCode = null;
    target.tvBarCode = null;
    target.tvSkuName = null;
    target.edtCheckQty = null;
    target.edtProductionTime = null;
    target.edtExpiryTime = null;
    target.edtShelfLife = null;

    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
