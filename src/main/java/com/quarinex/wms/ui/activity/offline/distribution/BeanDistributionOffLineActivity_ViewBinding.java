/*
 * Binds the distribution activity's views to its fields and sends taps on the left and right
 * buttons to the activity's onClick. The constructor looks up each required view under the source
 * view (the window's decor view by default), casts it, and stores it on the target. The two
 * clickable buttons are also kept in view15b8 and view15b6 so that unbind can detach their
 * listeners. unbind clears every field and listener once, and a second call throws.
 */
package com.quarinex.wms.ui.activity.offline.distribution;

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

public class BeanDistributionOffLineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BeanDistributionOffLineActivity target;

  /**
   * The left button, kept only so that unbind can remove its click listener.
   */
  private View view15b8;

  private View view15b6;

  @UiThread
  public BeanDistributionOffLineActivity_ViewBinding(BeanDistributionOffLineActivity target) {
    // Uses the whole window as the search root, so it must run after the activity's layout is set
    // or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanDistributionOffLineActivity_ViewBinding(final BeanDistributionOffLineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view15b8 = view;
    // Both buttons route to the same target.onClick, which has to tell them apart by view id; the
    // debouncing listener collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    view15b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener. findRequiredViewAsType looks up and casts in one step,
    // and throws if the id is missing or the view has the wrong type.
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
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
    BeanDistributionOffLineActivity target = this.target;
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

    // Removes the listeners so the views no longer hold the activity through the anonymous
    // listener objects.
    view15b8.setOnClickListener(null);
    view15b8 = null;
    view15b6.setOnClickListener(null);
    view15b6 = null;
  }
}
