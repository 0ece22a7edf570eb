/*
 * Binds the activity's annotated fields to their views, looking each one up by id under a root
 * view. It fails if a required view is missing or has the wrong type. It also wires the middle
 * button to the activity's onClick through a debouncing listener. unbind clears every field and
 * the listener, and a second call throws.
 */
package com.quarinex.wms.ui.activity.inner;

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

public class MoveTaskExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  private MoveTaskExecuteActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View middleButtonView;

  @UiThread
  public MoveTaskExecuteActivity_ViewBinding(MoveTaskExecuteActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveTaskExecuteActivity_ViewBinding(final MoveTaskExecuteActivity target, View source) {
    this.target = target;

    View view;
    target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.indexTextView, "field 'mIndexTextView'", TextView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Looked up as a plain View first, because the same view supplies both the button field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // The debouncing wrapper drops rapid repeat taps, so one press runs the confirm check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mMoveNoTextView = Utils.findRequiredViewAsType(source, R.id.moveNoTextView, "field 'mMoveNoTextView'", TextView.class);
    target.mFromLocationNoTextView = Utils.findRequiredViewAsType(source, R.id.fromLocationNoTextView, "field 'mFromLocationNoTextView'", TextView.class);
    target.mFromLocationNoEditText = Utils.findRequiredViewAsType(source, R.id.fromLocationNoEditText, "field 'mFromLocationNoEditText'", ScanableEditText.class);
    target.mSkuNoTextView = Utils.findRequiredViewAsType(source, R.id.skuNoTextView, "field 'mSkuNoTextView'", TextView.class);
    target.mSkuNoEditText = Utils.findRequiredViewAsType(source, R.id.skuNoEditText, "field 'mSkuNoEditText'", ScanableEditText.class);
    target.mQtyOrderedTextView = Utils.findRequiredViewAsType(source, R.id.qtyOrderedTextView, "field 'mQtyOrderedTextView'", TextView.class);
    target.mQtyCompletedEditText = Utils.findRequiredViewAsType(source, R.id.qtyCompletedEditText, "field 'mQtyCompletedEditText'", ScanableEditText.class);
    target.mToLocationNoTextView = Utils.findRequiredViewAsType(source, R.id.toLocationNoTextView, "field 'mToLocationNoTextView'", TextView.class);
    target.mToLocationNoEditText = Utils.findRequiredViewAsType(source, R.id.toLocationNoEditText, "field 'mToLocationNoEditText'", ScanableEditText.class);
    target.mToLpnNoTextView = Utils.findRequiredViewAsType(source, R.id.toLpnNoTextView, "field 'mToLpnNoTextView'", TextView.class);
    target.mToLpnNoEditText = Utils.findRequiredViewAsType(source, R.id.toLpnNoEditText, "field 'mToLpnNoEditText'", ScanableEditText.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveTaskExecuteActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit a null listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexTextView = null;
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mMoveNoTextView = null;
    target.mFromLocationNoTextView = null;
    target.mFromLocationNoEditText = null;
    target.mSkuNoTextView = null;
    target.mSkuNoEditText = null;
    target.mQtyOrderedTextView = null;
    target.mQtyCompletedEditText = null;
    target.mToLocationNoTextView = null;
    target.mToLocationNoEditText = null;
    target.mToLpnNoTextView = null;
    target.mToLpnNoEditText = null;
    target.mSkuNameTextView = null;

    // Removing the listener drops its reference to the activity once the bindings are cleared.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
