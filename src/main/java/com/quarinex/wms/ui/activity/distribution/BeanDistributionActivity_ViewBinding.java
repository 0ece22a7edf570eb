/*
 * Looks up the bean distribution screen's views in a given root view, stores them in the
 * activity's fields, and sends clicks on the middle button to the activity's onMiddleButtonClick.
 * The constructor does every lookup at once, so each listed id must exist in the inflated layout.
 * unbind reverses this by clearing those fields and removing the click listener, and it may run
 * only once per binding.
 */
package com.quarinex.wms.ui.activity.distribution;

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

public class BeanDistributionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and then uses that null to detect a second call.
   */
  private BeanDistributionActivity target;

  /**
   * Kept so unbind can detach the click listener that the constructor put on this view.
   */
  private View middleButtonView;

  @UiThread
  public BeanDistributionActivity_ViewBinding(BeanDistributionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanDistributionActivity_ViewBinding(final BeanDistributionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and names the field in the message.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onMiddleButtonClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap calls
    // onMiddleButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiddleButtonClick(p0);
      }
    });
    target.mCarrierNameTextView = Utils.findRequiredViewAsType(source, R.id.carrierNameTextView, "field 'mCarrierNameTextView'", TextView.class);
    target.mDeliveryHubNameTextView = Utils.findRequiredViewAsType(source, R.id.deliveryHubNameTextView, "field 'mDeliveryHubNameTextView'", TextView.class);
    target.mOperatePinTextView = Utils.findRequiredViewAsType(source, R.id.operatePinTextView, "field 'mOperatePinTextView'", TextView.class);
    target.mUnallocatenumTextView = Utils.findRequiredViewAsType(source, R.id.unallocatenumTextView, "field 'mUnallocatenumTextView'", TextView.class);
    target.cartonNoEditText = Utils.findRequiredViewAsType(source, R.id.cartonNoEditText, "field 'cartonNoEditText'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.carrierKeyTextView = Utils.findRequiredViewAsType(source, R.id.carrierKey, "field 'carrierKeyTextView'", TextView.class);
    target.subKeyTextView = Utils.findRequiredViewAsType(source, R.id.subKey, "field 'subKeyTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanDistributionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mRightButton = null;
    target.mMiddleButton = null;
    target.mCarrierNameTextView = null;
    target.mDeliveryHubNameTextView = null;
    target.mOperatePinTextView = null;
    target.mUnallocatenumTextView = null;
    target.cartonNoEditText = null;
    target.mRecyclerView = null;
    target.carrierKeyTextView = null;
    target.subKeyTextView = null;
    target.countTextView = null;

    // Without this the button would keep a listener that still references the activity.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
