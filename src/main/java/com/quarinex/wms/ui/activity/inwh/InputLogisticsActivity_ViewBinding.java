/*
 * Wires InputLogisticsActivity's fields to the views under a root view and sends taps on the
 * middle button to onClick. The constructor looks up eleven views by id, each of them required,
 * and keeps the middle button so that unbind() can remove its listener. unbind() clears every
 * bound field and may be called only once.
 */
package com.quarinex.wms.ui.activity.inwh;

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

public class InputLogisticsActivity_ViewBinding implements Unbinder {
  private InputLogisticsActivity target;

  /**
   * The middle button is kept here because unbind() must detach its click listener.
   */
  private View view2131427771;

  @UiThread
  public InputLogisticsActivity_ViewBinding(InputLogisticsActivity target) {
    // Binds against the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputLogisticsActivity_ViewBinding(final InputLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // Debounced so that rapid repeated taps are collapsed rather than each calling onClick and
    // posting the form again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mSkuCodeTextView = Utils.findRequiredViewAsType(source, R.id.skuCodeTextView, "field 'mSkuCodeTextView'", TextView.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
    target.mLengthEditText = Utils.findRequiredViewAsType(source, R.id.lengthEditText, "field 'mLengthEditText'", ScanableEditText.class);
    target.mWidthEditText = Utils.findRequiredViewAsType(source, R.id.widthEditText, "field 'mWidthEditText'", ScanableEditText.class);
    target.mHeightEditText = Utils.findRequiredViewAsType(source, R.id.heightEditText, "field 'mHeightEditText'", ScanableEditText.class);
    target.mGrossWeightEditText = Utils.findRequiredViewAsType(source, R.id.grossWeightEditText, "field 'mGrossWeightEditText'", ScanableEditText.class);
    target.mNetWeightEditText = Utils.findRequiredViewAsType(source, R.id.netWeightEditText, "field 'mNetWeightEditText'", ScanableEditText.class);
    target.mPackRateEditText = Utils.findRequiredViewAsType(source, R.id.packRateEditText, "field 'mPackRateEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLogisticsActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not touch these views
    // after unbinding.
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mSkuCodeTextView = null;
    target.mSkuNameTextView = null;
    target.mLengthEditText = null;
    target.mWidthEditText = null;
    target.mHeightEditText = null;
    target.mGrossWeightEditText = null;
    target.mNetWeightEditText = null;
    target.mPackRateEditText = null;

    // Detaches the listener so the button no longer holds the anonymous class and, through it, the
    // activity.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
