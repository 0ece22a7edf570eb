/*
 * Binds the eight view fields of StoreReceiptPartsDetailActivity from a source view and routes
 * clicks on the middle button to the activity's OnClick. The click goes through a debouncing
 * listener, so rapid repeat taps collapse into one call. The one-argument constructor searches the
 * window's decor view. Any missing id or wrong view type makes construction throw. unbind can run
 * only once: it nulls every bound field and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.quarinex.wms.ui.activity.offline.store;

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

public class StoreReceiptPartsDetailActivity_ViewBinding implements Unbinder {
  private StoreReceiptPartsDetailActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's fields are cleared.
   */
  private View middleButtonView;

  @UiThread
  public StoreReceiptPartsDetailActivity_ViewBinding(StoreReceiptPartsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReceiptPartsDetailActivity_ViewBinding(final StoreReceiptPartsDetailActivity target,
      View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    View view;
    // A single lookup serves both the field and the click binding, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'OnClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.recyclerViewNoAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewNoAccept, "field 'recyclerViewNoAccept'", XRecyclerView.class);
    target.recyclerViewAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewAccept, "field 'recyclerViewAccept'", XRecyclerView.class);
    target.boxNoEditText = Utils.findRequiredViewAsType(source, R.id.boxNoEditText, "field 'boxNoEditText'", ScanableEditText.class);
    target.acceptNumTv = Utils.findRequiredViewAsType(source, R.id.acceptNumTv, "field 'acceptNumTv'", TextView.class);
    target.noAcceptNumTv = Utils.findRequiredViewAsType(source, R.id.noAcceptNumTv, "field 'noAcceptNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReceiptPartsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails the null check above.
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.recyclerViewNoAccept = null;
    target.recyclerViewAccept = null;
    target.boxNoEditText = null;
    target.acceptNumTv = null;
    target.noAcceptNumTv = null;

    // Removing the listener drops the callback that refers to the activity.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
