/*
 * Looks up the LPN random-check screen's views inside a given root view, stores them into the
 * activity's package-visible fields, and routes clicks on its three buttons to the activity's
 * handler methods. The constructor must run on the UI thread after the activity's content has been
 * set, because every lookup is required and throws otherwise. The three button views are also kept
 * here so that unbind can detach their listeners later. unbind then clears every field the
 * constructor filled, and it may be called only once.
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

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class RandomCheckLpnActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; nulling it is what marks the binding as cleared.
   */
  private RandomCheckLpnActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the matching activity field is
   * already null by that point.
   */
  private View leftButtonView;
  private View middleButtonView;
  private View rightButtonView;

  @UiThread
  public RandomCheckLpnActivity_ViewBinding(RandomCheckLpnActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomCheckLpnActivity_ViewBinding(final RandomCheckLpnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted text names
    // the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // The debouncing listener ignores a second tap that arrives before it has re-enabled itself on
    // the UI thread, so a quick double tap calls onLeftButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButton'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    middleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMiddleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightButton();
      }
    });
    // These views have no click handlers, so they are looked up and cast in one step; a wrong
    // widget type in the layout fails here rather than at first use.
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
    target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
    target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvPackRate = Utils.findRequiredViewAsType(source, R.id.tvPackRate, "field 'tvPackRate'", TextView.class);
    target.tvWH = Utils.findRequiredViewAsType(source, R.id.tvWH, "field 'tvWH'", TextView.class);
    target.edtBoxQtyUp = Utils.findRequiredViewAsType(source, R.id.edtBoxQtyUp, "field 'edtBoxQtyUp'", ScanableEditText.class);
    target.edtSingleQtyUp = Utils.findRequiredViewAsType(source, R.id.edtSingleQtyUp, "field 'edtSingleQtyUp'", ScanableEditText.class);
    target.tvTotalQtyUp = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyUp, "field 'tvTotalQtyUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomCheckLpnActivity target = this.target;
    // A second unbind fails fast here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.edtScan = null;
    target.tvSkuSort = null;
    target.tvLpnNo = null;
    target.tvPageIndex = null;
    target.tvSkuCode = null;
    target.tvBarCode = null;
    target.tvSkuName = null;
    target.tvPackRate = null;
    target.tvWH = null;
    target.edtBoxQtyUp = null;
    target.edtSingleQtyUp = null;
    target.tvTotalQtyUp = null;

    // Removing the listeners matters because each anonymous listener captured the activity;
    // leaving them would keep the activity reachable from the views.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
