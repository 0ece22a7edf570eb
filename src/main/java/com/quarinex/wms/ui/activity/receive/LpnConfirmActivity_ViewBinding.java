/*
 * Connects LpnConfirmActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link in unbind. The constructor looks up each required id under the root view,
 * stores it in the activity's field, and gives the left and right buttons listeners that forward
 * to target.onClick. A second call to unbind throws.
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

public class LpnConfirmActivity_ViewBinding implements Unbinder {
  private LpnConfirmActivity target;

  private View view2131427705;
  private View view2131427864;

  @UiThread
  public LpnConfirmActivity_ViewBinding(LpnConfirmActivity target) {
    // With only the activity given, lookups start at its window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LpnConfirmActivity_ViewBinding(final LpnConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout has no such id, so a missing
    // button shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view2131427705 = view;
    // The debouncing listener filters rapid repeat taps, then passes the view on; onClick tells
    // the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The middle button is only looked up and typed; it gets no listener.
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelTitle, "field 'tvLabelTitle'", TextView.class);
    target.mLpnNoTextView = Utils.findRequiredViewAsType(source, R.id.lpnNoTextView, "field 'mLpnNoTextView'", TextView.class);
    target.mPinTextView = Utils.findRequiredViewAsType(source, R.id.pinTextView, "field 'mPinTextView'", TextView.class);
    target.tvLabelValue = Utils.findRequiredViewAsType(source, R.id.tvLabelValue, "field 'tvLabelValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LpnConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.tvLabelTitle = null;
    target.mLpnNoTextView = null;
    target.mPinTextView = null;
    target.tvLabelValue = null;

    // These two view references are kept so their listeners, which capture the activity, can be
    // detached here.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
