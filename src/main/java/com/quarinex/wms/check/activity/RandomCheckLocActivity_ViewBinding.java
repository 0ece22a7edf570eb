/*
 * Binds the views of RandomCheckLocActivity and forwards its three button clicks. The constructor
 * finds each required view under the given root, stores it in the target's field and attaches
 * click listeners. Those listeners call the target's left, middle and right button handlers. The
 * target and the three clicked views are kept so that unbind can null the target's fields and
 * detach the listeners. Bind once after the content view is set, and unbind once.
 */
package com.quarinex.wms.check.activity;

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

public class RandomCheckLocActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null value is how a second unbind is detected.
   */
  private RandomCheckLocActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners later.
   */
  private View view2131427705;

  private View view2131427771;

  private View view2131427864;

  @UiThread
  public RandomCheckLocActivity_ViewBinding(RandomCheckLocActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomCheckLocActivity_ViewBinding(final RandomCheckLocActivity target, View source) {
    this.target = target;

    View view;
    // The same found view serves as both the field and the click source; if the id is absent,
    // findRequiredView fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    view2131427705 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButton'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    view2131427771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiddleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButton();
      }
    });
    // Views without handlers are found and cast in one step, so a layout view of the wrong type
    // fails here at bind time.
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
    target.tvLocNo = Utils.findRequiredViewAsType(source, R.id.tvLocNo, "field 'tvLocNo'", TextView.class);
    target.tvSkuTotal = Utils.findRequiredViewAsType(source, R.id.tvSkuTotal, "field 'tvSkuTotal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomCheckLocActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.edtScan = null;
    target.tvSkuSort = null;
    target.tvLocNo = null;
    target.tvSkuTotal = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
