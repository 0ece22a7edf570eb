/*
 * Connects LocMoveActivity's annotated fields to views looked up by id inside a source view, which
 * by default is the activity's window decor view. It also routes clicks on the middle button to
 * the activity's onClick method. unbind reverses this: it nulls every bound field, removes the
 * click listener, and throws if it is called a second time.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class LocMoveActivity_ViewBinding implements Unbinder {
  private LocMoveActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View middleButtonView;

  @UiThread
  public LocMoveActivity_ViewBinding(LocMoveActivity target) {
    // The decor view is the root of the activity's window, so every view in the layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocMoveActivity_ViewBinding(final LocMoveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present in the source view, and the error message
    // names the field that failed to bind.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // start two move requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.edtFromLocationNo = Utils.findRequiredViewAsType(source, R.id.edtFromLocationNo, "field 'edtFromLocationNo'", ScanableEditText.class);
    target.mMoveAbleTextView = Utils.findRequiredViewAsType(source, R.id.moveAbleTextView, "field 'mMoveAbleTextView'", TextView.class);
    target.edtToLocationNo = Utils.findRequiredViewAsType(source, R.id.edtToLocationNo, "field 'edtToLocationNo'", ScanableEditText.class);
    target.edtLpnNo = Utils.findRequiredViewAsType(source, R.id.edtLpnNo, "field 'edtLpnNo'", ScanableEditText.class);
    target.llLpn = Utils.findRequiredViewAsType(source, R.id.llLpn, "field 'llLpn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocMoveActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.edtFromLocationNo = null;
    target.mMoveAbleTextView = null;
    target.edtToLocationNo = null;
    target.edtLpnNo = null;
    target.llLpn = null;

    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
