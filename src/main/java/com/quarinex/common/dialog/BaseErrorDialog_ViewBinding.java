/*
 * Wires BaseErrorDialog's fields and its close-button click for ButterKnife. The constructor finds
 * the icon, message and close views in the source view and fails if one is missing, and unbind
 * clears the fields and the click listener.
 */
package com.quarinex.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.R;

public class BaseErrorDialog_ViewBinding implements Unbinder {
  private BaseErrorDialog target;

  /**
   * Kept so unbind can remove the close button's click listener.
   */
  private View view2131427525;

  @UiThread
  public BaseErrorDialog_ViewBinding(final BaseErrorDialog target, View source) {
    this.target = target;

    View view;
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_icon, "field 'ivErrorIcon'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131427525 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables, so a quick
    // burst calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseErrorDialog target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErrorIcon = null;
    target.tvErrorMessage = null;

    view2131427525.setOnClickListener(null);
    view2131427525 = null;
  }
}
