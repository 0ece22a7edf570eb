/*
 * Wires the views of the CcRollExecuteActivity layout into the activity's fields and routes taps
 * on the middle button to its onClick method; unbind later clears those fields and the listener.
 * The two-argument constructor does the lookups against a given root view, while the one-argument
 * form uses the activity window's decor view as that root. Each lookup throws an exception naming
 * the field if the layout lacks the id or the view has the wrong type.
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

public class CcRollExecuteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CcRollExecuteActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on the middle button.
   */
  private View view7f0b01bb;

  @UiThread
  public CcRollExecuteActivity_ViewBinding(CcRollExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CcRollExecuteActivity_ViewBinding(final CcRollExecuteActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view7f0b01bb = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a burst of taps does not run onClick several times; the clicked view is ignored because
    // onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mCcNoTextView = Utils.findRequiredViewAsType(source, R.id.ccNoTextView, "field 'mCcNoTextView'", TextView.class);
    target.mLocNoEditText = Utils.findRequiredViewAsType(source, R.id.locNoEditText, "field 'mLocNoEditText'", ScanableEditText.class);
    target.mSkuCodeEditText = Utils.findRequiredViewAsType(source, R.id.skuCodeEditText, "field 'mSkuCodeEditText'", ScanableEditText.class);
    target.mLotNoTextView = Utils.findRequiredViewAsType(source, R.id.lotNoTextView, "field 'mLotNoTextView'", TextView.class);
    target.mSkuInvQtyTextView = Utils.findRequiredViewAsType(source, R.id.skuInvQtyTextView, "field 'mSkuInvQtyTextView'", TextView.class);
    target.mSkuCcQtyEditText = Utils.findRequiredViewAsType(source, R.id.skuCcQtyEditText, "field 'mSkuCcQtyEditText'", ScanableEditText.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CcRollExecuteActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mCcNoTextView = null;
    target.mLocNoEditText = null;
    target.mSkuCodeEditText = null;
    target.mLotNoTextView = null;
    target.mSkuInvQtyTextView = null;
    target.mSkuCcQtyEditText = null;
    target.mSkuNameTextView = null;
    target.tvCompany = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the activity reachable.
    view7f0b01bb.setOnClickListener(null);
    view7f0b01bb = null;
  }
}
