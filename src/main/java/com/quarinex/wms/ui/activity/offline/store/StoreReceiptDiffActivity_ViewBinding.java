/*
 * Connects StoreReceiptDiffActivity to its layout: it looks up the three title-bar buttons and the
 * difference list, and routes clicks on the middle button to the activity's OnClick. unbind clears
 * those fields and the click listener, and may be called only once.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class StoreReceiptDiffActivity_ViewBinding implements Unbinder {
  private StoreReceiptDiffActivity target;

  private View view7f0b01bb;

  @UiThread
  public StoreReceiptDiffActivity_ViewBinding(StoreReceiptDiffActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReceiptDiffActivity_ViewBinding(final StoreReceiptDiffActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // The middle button is found only once and serves both as the mMiddleButton field and as the
    // source of OnClick.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'OnClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    // view7f0b01bb is kept so that unbind can remove the click listener from this same view.
    view7f0b01bb = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits double submissions through
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.recyclerViewDiff = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiff, "field 'recyclerViewDiff'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReceiptDiffActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.recyclerViewDiff = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    view7f0b01bb.setOnClickListener(null);
    view7f0b01bb = null;
  }
}
