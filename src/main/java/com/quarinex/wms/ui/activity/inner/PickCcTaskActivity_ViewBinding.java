/*
 * Binds the views of a PickCcTaskActivity layout into that activity's fields and sends
 * middle-button clicks to its onClick. The one-argument constructor searches from the window's
 * decor view and hands off to the two-argument one. Any missing or mistyped required view throws
 * during binding. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class PickCcTaskActivity_ViewBinding implements Unbinder {
  private PickCcTaskActivity target;

  /**
   * Holds the middle button so unbind can remove its click listener.
   */
  private View view2131427771;

  @UiThread
  public PickCcTaskActivity_ViewBinding(PickCcTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickCcTaskActivity_ViewBinding(final PickCcTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Fetched once as a View because it is both assigned to the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so
    // one tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mRetrieveValueEditText = Utils.findRequiredViewAsType(source, R.id.retrieveValueEditText, "field 'mRetrieveValueEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and that null is
    // what makes a second unbind fail.
    PickCcTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRetrieveValueEditText = null;

    // Removes the listener that refers to the activity.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
