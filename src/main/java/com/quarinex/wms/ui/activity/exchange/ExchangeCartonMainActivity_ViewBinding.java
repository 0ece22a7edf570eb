/*
 * Connects ExchangeCartonMainActivity's view fields to the layout by id and routes clicks on the
 * middle button to the activity's onClick. Lookups start from the given root, which is the
 * activity's window decor view in the one-argument constructor, and each throws if the view is
 * missing or has the wrong type. unbind clears every field and detaches the click listener;
 * calling it twice throws.
 */
package com.quarinex.wms.ui.activity.exchange;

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

public class ExchangeCartonMainActivity_ViewBinding implements Unbinder {
  private ExchangeCartonMainActivity target;

  private View middleButtonView;

  @UiThread
  public ExchangeCartonMainActivity_ViewBinding(ExchangeCartonMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCartonMainActivity_ViewBinding(final ExchangeCartonMainActivity target,
      View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    // The button is kept so unbind can still remove its listener after target is nulled.
    middleButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the UI thread moves on, so a quick double tap opens one exchange dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtCartonNo = Utils.findRequiredViewAsType(source, R.id.edtCartonNo, "field 'edtCartonNo'", ScanableEditText.class);
    target.tvCartonType = Utils.findRequiredViewAsType(source, R.id.tvCartonType, "field 'tvCartonType'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCartonMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mRightButton = null;
    target.mMiddleButton = null;
    target.edtCartonNo = null;
    target.tvCartonType = null;
    target.tvDestination = null;
    target.mRecyclerView = null;

    // If the listener were left in place, a click would still call onClick on the unbound
    // activity, whose view fields are now null.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
