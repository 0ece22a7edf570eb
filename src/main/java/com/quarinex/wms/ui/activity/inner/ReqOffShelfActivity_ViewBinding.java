/*
 * Connects ReqOffShelfActivity's annotated fields to their views by id and sends middle-button
 * clicks to its onClick method. The constructor assigns every field and the listener. unbind
 * reverses that once, nulling the fields and detaching the listener.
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

public class ReqOffShelfActivity_ViewBinding implements Unbinder {
  private ReqOffShelfActivity target;

  private View middleButtonView;

  @UiThread
  public ReqOffShelfActivity_ViewBinding(ReqOffShelfActivity target) {
    // Uses the window's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReqOffShelfActivity_ViewBinding(final ReqOffShelfActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    // Kept so that unbind can remove the click listener.
    middleButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate acquire
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
    target.spinnerZone = Utils.findRequiredViewAsType(source, R.id.spinnerZone, "field 'spinnerZone'", Spinner.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReqOffShelfActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.spinnerType = null;
    target.spinnerZone = null;
    target.edtLocation = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
