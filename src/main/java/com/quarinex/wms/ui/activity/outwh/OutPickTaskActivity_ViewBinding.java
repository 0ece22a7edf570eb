/*
 * Binds the OutPickTaskActivity fields to their views and routes taps on the middle button to the
 * activity's onClick through a debouncing listener. Lookups throw if an id is missing or a view
 * has the wrong class. unbind may run only once, nulls the fields and detaches the click listener.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class OutPickTaskActivity_ViewBinding implements Unbinder {
  private OutPickTaskActivity target;

  /**
   * The middle button is kept here so unbind can remove its click listener after the activity's
   * fields are nulled.
   */
  private View middleButtonView;

  @UiThread
  public OutPickTaskActivity_ViewBinding(OutPickTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPickTaskActivity_ViewBinding(final OutPickTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset posted by the
    // previous one has run, so a fast double tap starts only one claim request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", Spinner.class);
    target.mBillNoEt = Utils.findRequiredViewAsType(source, R.id.billNoEt, "field 'mBillNoEt'", ScanableEditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OutPickTaskActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mTypeSpinner = null;
    target.mBillNoEt = null;
    target.tvTips = null;
    target.tvTitle = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
