/*
 * Binds SkuMoveTypeActivity's three buttons and its type spinner from the layout, and forwards
 * middle-button clicks to the activity's onClick through a debouncing listener. unbind clears
 * those four fields and the button's listener, and throws if it is called a second time.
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

public class SkuMoveTypeActivity_ViewBinding implements Unbinder {
  private SkuMoveTypeActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View middleButtonView;

  @UiThread
  public SkuMoveTypeActivity_ViewBinding(SkuMoveTypeActivity target) {
    // Searches the decor view, so the ids may sit anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuMoveTypeActivity_ViewBinding(final SkuMoveTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuMoveTypeActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mTypeSpinner = null;

    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
