/*
 * Binds RollCcInputLotActivity's layout views to its annotated fields and routes middle-button
 * clicks to the activity's onClick. The single-argument constructor uses the window's decor view
 * as the lookup root, and the two-argument constructor does the lookups and the listener setup.
 * unbind later clears every field and the listener, so the activity no longer holds view
 * references.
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

public class RollCcInputLotActivity_ViewBinding implements Unbinder {
  private RollCcInputLotActivity target;

  /**
   * Kept so unbind can detach the click listener after the field on the activity has been nulled.
   */
  private View middleButtonView;

  @UiThread
  public RollCcInputLotActivity_ViewBinding(RollCcInputLotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollCcInputLotActivity_ViewBinding(final RollCcInputLotActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // Required lookups throw if the id is absent or the view has the wrong type, so the layout
    // must contain every bound id.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // The debouncing wrapper suppresses rapid repeat clicks, which keeps a quick double tap from
    // calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mSkuCodeTextView = Utils.findRequiredViewAsType(source, R.id.skuCodeTextView, "field 'mSkuCodeTextView'", TextView.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
    target.mProductionTimeEditText = Utils.findRequiredViewAsType(source, R.id.productionTimeEditText, "field 'mProductionTimeEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollCcInputLotActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mSkuCodeTextView = null;
    target.mSkuNameTextView = null;
    target.mProductionTimeEditText = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
