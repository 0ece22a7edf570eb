/*
 * Binds the views of CcExecuteActivity's layout onto its fields and wires their click handling.
 * Constructing the binding looks up each required view under the given root and assigns it to the
 * matching target field. The left and right buttons also get debouncing listeners that forward to
 * target.onClick(View), and those two views are kept in viewSource and viewSource1. unbind
 * reverses this by nulling the target fields and detaching both listeners, and it may run only
 * once per binding.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class CcExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private CcExecuteActivity target;

  /**
   * Kept so that unbind can detach the left button's listener.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public CcExecuteActivity_ViewBinding(CcExecuteActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CcExecuteActivity_ViewBinding(final CcExecuteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message, so
    // a layout without this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    viewSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvCcNo = Utils.findRequiredViewAsType(source, R.id.tvCcNo, "field 'tvCcNo'", TextView.class);
    target.tvLocNo = Utils.findRequiredViewAsType(source, R.id.tvLocNo, "field 'tvLocNo'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.editLocNo = Utils.findRequiredViewAsType(source, R.id.editLocNo, "field 'editLocNo'", ScanableEditText.class);
    target.editBarCode = Utils.findRequiredViewAsType(source, R.id.editBarCode, "field 'editBarCode'", ScanableEditText.class);
    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.xRecycleView, "field 'xRecycleView'", XRecyclerView.class);
    target.llQtyOnHand = Utils.findRequiredViewAsType(source, R.id.llQtyOnHand, "field 'llQtyOnHand'", LinearLayout.class);
    target.tvQtyOnHand = Utils.findRequiredViewAsType(source, R.id.tvQtyOnHand, "field 'tvQtyOnHand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CcExecuteActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.tvIndex = null;
    target.tvCcNo = null;
    target.tvLocNo = null;
    target.tvTotal = null;
    target.editLocNo = null;
    target.editBarCode = null;
    target.xRecycleView = null;
    target.llQtyOnHand = null;
    target.tvQtyOnHand = null;

    // Detaching the listeners drops their references to the activity through the anonymous
    // classes.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
