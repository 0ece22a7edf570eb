/*
 * Binds the buttons, scan field and type spinner of a PickMoveTaskActivity layout into that
 * activity's fields, and routes middle-button clicks to its onClick. The one-argument constructor
 * searches from the window's decor view and hands off to the two-argument one. Each required
 * lookup throws if its view is missing or has the wrong type. unbind nulls every bound field,
 * including the spinner, detaches the click listener, and throws if called a second time.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class PickMoveTaskActivity_ViewBinding implements Unbinder {
  private PickMoveTaskActivity target;

  /**
   * Holds the middle button so unbind can detach its click listener.
   */
  private View view2131427771;

  @UiThread
  public PickMoveTaskActivity_ViewBinding(PickMoveTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickMoveTaskActivity_ViewBinding(final PickMoveTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Looked up once as a View because it is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // The debouncing listener lets only the first of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mRetrieveValueEditText = Utils.findRequiredViewAsType(source, R.id.retrieveValueEditText, "field 'mRetrieveValueEditText'", ScanableEditText.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before nulling this.target lets the fields still be cleared, and the
    // null blocks a second unbind.
    PickMoveTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRetrieveValueEditText = null;
    target.typeSpinner = null;

    // Drops the listener, which holds the activity, from the button.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
