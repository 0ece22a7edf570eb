/*
 * Finds the carton query screen's buttons, header texts, scan field and list in a root view,
 * stores them in the activity, and sends middle button clicks to onMiddleButtonClick. Each id must
 * exist with the expected type or construction throws. unbind clears all fields, detaches the
 * listener, and may run only once.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class CartonQueryActivity_ViewBinding implements Unbinder {
  private CartonQueryActivity target;

  /**
   * Kept so unbind can remove the listener set in the constructor.
   */
  private View middleButtonView;

  @UiThread
  public CartonQueryActivity_ViewBinding(CartonQueryActivity target) {
    // Uses the window's decor view as root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartonQueryActivity_ViewBinding(final CartonQueryActivity target, View source) {
    this.target = target;

    View view;
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    // Fetched as a plain View because it is both stored in a field and given the click listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButtonClick'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    middleButtonView = view;
    // Debounced, so rapid repeat taps start one query rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a Button before passing it on, because
        // onMiddleButtonClick takes a Button; a wrong type raises IllegalStateException naming the
        // method and the argument.
        target.onMiddleButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onMiddleButtonClick", 0, Button.class));
      }
    });
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.desLocationName = Utils.findRequiredViewAsType(source, R.id.desLocationName, "field 'desLocationName'", TextView.class);
    target.desLocationNo = Utils.findRequiredViewAsType(source, R.id.desLocationNo, "field 'desLocationNo'", TextView.class);
    target.createUser = Utils.findRequiredViewAsType(source, R.id.createUser, "field 'createUser'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.boxNoEditText = Utils.findRequiredViewAsType(source, R.id.boxNoEditText, "field 'boxNoEditText'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartonQueryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.desLocationName = null;
    target.desLocationNo = null;
    target.createUser = null;
    target.countTextView = null;
    target.boxNoEditText = null;
    target.mRecyclerView = null;

    // Removing the listener keeps the button from holding a reference to the activity after
    // unbind.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
