/*
 * Links ReceiptDetailActivity's ten annotated view fields to its layout, routes clicks on the
 * middle button to the activity's no-argument onClick, and clears those links in unbind. Every
 * field is looked up as a required view under the given root, so a layout lacking any of these ids
 * fails during binding. Only the middle button gets a listener; unbind removes it and nulls the
 * fields, and a second unbind throws.
 */
package com.quarinex.wms.ui.activity.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
  private ReceiptDetailActivity target;

  private View view2131427771;

  @UiThread
  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
    // The activity form binds from the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
    this.target = target;

    View view;
    // The side buttons are bound only as fields so initView can hide them; they get no listener.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // The clicked view is dropped because onClick takes no argument; the debouncing base filters
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mReceiptNoTextView = Utils.findRequiredViewAsType(source, R.id.receiptNoTextView, "field 'mReceiptNoTextView'", TextView.class);
    target.mRefNoTextView = Utils.findRequiredViewAsType(source, R.id.refNoTextView, "field 'mRefNoTextView'", TextView.class);
    target.mReceivedSkuQtyInfoTextView = Utils.findRequiredViewAsType(source, R.id.receivedSkuQtyInfoTextView, "field 'mReceivedSkuQtyInfoTextView'", TextView.class);
    target.mExpectedQtyInfoTextView = Utils.findRequiredViewAsType(source, R.id.expectedQtyInfoTextView, "field 'mExpectedQtyInfoTextView'", TextView.class);
    target.mBoxQtyTextView = Utils.findRequiredViewAsType(source, R.id.boxQtyTextView, "field 'mBoxQtyTextView'", TextView.class);
    target.mLpnsTextView = Utils.findRequiredViewAsType(source, R.id.lpnsTextView, "field 'mLpnsTextView'", TextView.class);
    target.mPinTextView = Utils.findRequiredViewAsType(source, R.id.pinTextView, "field 'mPinTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated call fail at the check above rather than
    // clear twice.
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mReceiptNoTextView = null;
    target.mRefNoTextView = null;
    target.mReceivedSkuQtyInfoTextView = null;
    target.mExpectedQtyInfoTextView = null;
    target.mBoxQtyTextView = null;
    target.mLpnsTextView = null;
    target.mPinTextView = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
