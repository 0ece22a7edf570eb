/*
 * Connects MoveWhLoadCarActivity's annotated fields and its onClick method to views found by id.
 * The constructor looks up each required view and assigns it to the target, and it attaches a
 * debounced click listener to the middle button that calls target.onClick(). unbind undoes this by
 * clearing the target's fields and that listener, and it may run only once per binding.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class MoveWhLoadCarActivity_ViewBinding implements Unbinder {
  private MoveWhLoadCarActivity target;

  private View view2131427771;

  @UiThread
  public MoveWhLoadCarActivity_ViewBinding(MoveWhLoadCarActivity target) {
    // When no source view is given, the activity's decor view is searched, so every bound id must
    // exist in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveWhLoadCarActivity_ViewBinding(final MoveWhLoadCarActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Looked up as a plain View first, so one reference can be cast to Button for the field and
    // kept in view2131427771 for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.tvZcNo = Utils.findRequiredViewAsType(source, R.id.tvZcNo, "field 'tvZcNo'", TextView.class);
    target.tvLpnCount = Utils.findRequiredViewAsType(source, R.id.tvLpnCount, "field 'tvLpnCount'", TextView.class);
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveWhLoadCarActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.tvZcNo = null;
    target.tvLpnCount = null;
    target.edtScan = null;
    target.mRecyclerView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
