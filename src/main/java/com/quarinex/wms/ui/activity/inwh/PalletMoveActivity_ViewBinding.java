/*
 * Connects PalletMoveActivity's annotated fields to the views with matching ids under a source
 * view. It also attaches debouncing click listeners that forward left and right button clicks to
 * the activity's handlers. The one-argument constructor uses the activity window's decor view as
 * the source. unbind drops every view reference and detaches both listeners.
 */
package com.quarinex.wms.ui.activity.inwh;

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

public class PalletMoveActivity_ViewBinding implements Unbinder {
  private PalletMoveActivity target;

  /**
   * Kept so unbind can remove the left button's click listener.
   */
  private View view2131427705;

  private View view2131427864;

  @UiThread
  public PalletMoveActivity_ViewBinding(PalletMoveActivity target) {
    // Searches the whole window, so every bound id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PalletMoveActivity_ViewBinding(final PalletMoveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler that appear in the error raised when the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButtonClick'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    view2131427705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to Button before it is passed to the activity's handler.
        target.onLeftButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onLeftButtonClick", 0, Button.class));
      }
    });
    target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButtonClick'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onRightButtonClick", 0, Button.class));
      }
    });
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
    target.tvLocNo = Utils.findRequiredViewAsType(source, R.id.tvLocNo, "field 'tvLocNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalletMoveActivity target = this.target;
    // unbind may run only once. Setting target to null on the next line makes any second call fail
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.edtScan = null;
    target.mRecyclerView = null;
    target.tvLpnNo = null;
    target.tvLocNo = null;

    // Detaching the listeners stops them from keeping a reference to the activity after unbinding.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
