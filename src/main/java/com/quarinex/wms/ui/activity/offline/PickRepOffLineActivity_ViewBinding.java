/*
 * Binds the four views of PickRepOffLineActivity, sends clicks on the middle button to its
 * no-argument onClick, and clears everything in unbind. Only the middle button gets a listener, so
 * it is the only view kept here for unbind to detach. unbind nulls target first, so calling it
 * twice throws IllegalStateException.
 */
package com.quarinex.wms.ui.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class PickRepOffLineActivity_ViewBinding implements Unbinder {
  private PickRepOffLineActivity target;

  private View view2131427771;

  @UiThread
  public PickRepOffLineActivity_ViewBinding(PickRepOffLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickRepOffLineActivity_ViewBinding(final PickRepOffLineActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click handler takes no view because only this one button is wired to it.
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mRetrieveValueEditText = Utils.findRequiredViewAsType(source, R.id.retrieveValueEditText, "field 'mRetrieveValueEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickRepOffLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRetrieveValueEditText = null;

    // Detaching the listener drops its reference to the activity after unbinding.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
