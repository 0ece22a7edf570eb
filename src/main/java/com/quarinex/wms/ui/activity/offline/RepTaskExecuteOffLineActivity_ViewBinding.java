/*
 * Binds the views of RepTaskExecuteOffLineActivity into its fields and sends taps on the left and
 * right buttons to onLeftClick and onRightClick. The constructor does all lookups, and unbind
 * reverses them. Utils.findRequiredView throws if an id is missing from the searched root, so the
 * layout must be in place before binding. The two View fields keep the clickable buttons so that
 * unbind can detach their listeners. unbind nulls target first, which makes a second call fail.
 */
package com.quarinex.wms.ui.activity.offline;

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

public class RepTaskExecuteOffLineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a null here means the bindings are already
   * cleared.
   */
  private RepTaskExecuteOffLineActivity target;

  /**
   * Left button as a plain View, kept only so unbind can remove its click listener.
   */
  private View view2131427705;

  /**
   * Right button as a plain View, kept for the same reason as the left one.
   */
  private View view2131427864;

  @UiThread
  public RepTaskExecuteOffLineActivity_ViewBinding(RepTaskExecuteOffLineActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepTaskExecuteOffLineActivity_ViewBinding(final RepTaskExecuteOffLineActivity target, View source) {
    this.target = target;

    View view;
    target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.indexTextView, "field 'mIndexTextView'", TextView.class);
    // Fetched once as a View and then cast, because the same object serves as the typed field and
    // as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onLeftClick'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view2131427705 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on this button runs
    // onLeftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onRightClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    view2131427864 = view;
    // Same debouncing as the left button, here routing to onRightClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mRepLotNoTextView = Utils.findRequiredViewAsType(source, R.id.repLotNoTextView, "field 'mRepLotNoTextView'", TextView.class);
    target.mFromLocationNoTextView = Utils.findRequiredViewAsType(source, R.id.fromLocationNoTextView, "field 'mFromLocationNoTextView'", TextView.class);
    target.mFromLocationNoEditText = Utils.findRequiredViewAsType(source, R.id.fromLocationNoEditText, "field 'mFromLocationNoEditText'", ScanableEditText.class);
    target.mSkuNoTextView = Utils.findRequiredViewAsType(source, R.id.skuNoTextView, "field 'mSkuNoTextView'", TextView.class);
    target.mSkuNoEditText = Utils.findRequiredViewAsType(source, R.id.skuNoEditText, "field 'mSkuNoEditText'", ScanableEditText.class);
    target.tvBoxQty = Utils.findRequiredViewAsType(source, R.id.tvBoxQty, "field 'tvBoxQty'", TextView.class);
    target.tvSingleQty = Utils.findRequiredViewAsType(source, R.id.tvSingleQty, "field 'tvSingleQty'", TextView.class);
    target.tvTotalQty = Utils.findRequiredViewAsType(source, R.id.tvTotalQty, "field 'tvTotalQty'", TextView.class);
    target.totalQtyTextView = Utils.findRequiredViewAsType(source, R.id.totalQtyTextView, "field 'totalQtyTextView'", TextView.class);
    target.mToLocationNoTextView = Utils.findRequiredViewAsType(source, R.id.toLocationNoTextView, "field 'mToLocationNoTextView'", TextView.class);
    target.mToLocationNoEditText = Utils.findRequiredViewAsType(source, R.id.toLocationNoEditText, "field 'mToLocationNoEditText'", ScanableEditText.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
    target.tv_pack_rate = Utils.findRequiredViewAsType(source, R.id.tv_pack_rate, "field 'tv_pack_rate'", TextView.class);
    target.tv_groupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tv_groupNo'", TextView.class);
    target.boxQtyEditText = Utils.findRequiredViewAsType(source, R.id.boxQtyEditText, "field 'boxQtyEditText'", ScanableEditText.class);
    target.partQtyEditText = Utils.findRequiredViewAsType(source, R.id.partQtyEditText, "field 'partQtyEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepTaskExecuteOffLineActivity target = this.target;
    // A second unbind call lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the "already cleared" check holds even though the
    // local copy is still used below.
    this.target = null;

    target.mIndexTextView = null;
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRepLotNoTextView = null;
    target.mFromLocationNoTextView = null;
    target.mFromLocationNoEditText = null;
    target.mSkuNoTextView = null;
    target.mSkuNoEditText = null;
    target.tvBoxQty = null;
    target.tvSingleQty = null;
    target.tvTotalQty = null;
    target.totalQtyTextView = null;
    target.mToLocationNoTextView = null;
    target.mToLocationNoEditText = null;
    target.mSkuNameTextView = null;
    target.tv_pack_rate = null;
    target.tv_groupNo = null;
    target.boxQtyEditText = null;
    target.partQtyEditText = null;

    // The anonymous listeners capture the activity, so they are removed to stop the buttons from
    // keeping it reachable after unbind.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
