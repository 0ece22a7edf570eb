/*
 * Connects NewAddDistributionActivity to its layout. The constructor looks up each required view
 * by id, stores it in the matching activity field and routes middle-button clicks to
 * onMiddleButtonClick. unbind reverses this by clearing the fields and the click listener; it
 * works once per binding.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class NewAddDistributionActivity_ViewBinding implements Unbinder {
  private NewAddDistributionActivity target;

  /**
   * Keeps the middle button so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view2131427771;

  @UiThread
  public NewAddDistributionActivity_ViewBinding(NewAddDistributionActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddDistributionActivity_ViewBinding(final NewAddDistributionActivity target,
      View source) {
    this.target = target;

    View view;
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
    // findRequiredView throws if the id is absent, and the description text names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButtonClick'");
    target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
    view2131427771 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so one tap cannot
    // start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button, which onMiddleButtonClick declares as its
        // parameter type.
        target.onMiddleButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onMiddleButtonClick", 0, Button.class));
      }
    });
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", Spinner.class);
    target.level2TextView = Utils.findRequiredViewAsType(source, R.id.level2TextView, "field 'level2TextView'", TextView.class);
    target.level2Spinner = Utils.findRequiredViewAsType(source, R.id.level2Spinner, "field 'level2Spinner'", Spinner.class);
    target.level2Layout = Utils.findRequiredViewAsType(source, R.id.level2Layout, "field 'level2Layout'", LinearLayout.class);
    target.level3TextView = Utils.findRequiredViewAsType(source, R.id.level3TextView, "field 'level3TextView'", TextView.class);
    target.level3Spinner = Utils.findRequiredViewAsType(source, R.id.level3Spinner, "field 'level3Spinner'", Spinner.class);
    target.level3Layout = Utils.findRequiredViewAsType(source, R.id.level3Layout, "field 'level3Layout'", LinearLayout.class);
    target.distributeLinear = Utils.findRequiredViewAsType(source, R.id.distributeLinear, "field 'distributeLinear'", LinearLayout.class);
    target.distributeEditText = Utils.findRequiredViewAsType(source, R.id.distributeEditText, "field 'distributeEditText'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddDistributionActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.typeSpinner = null;
    target.level2TextView = null;
    target.level2Spinner = null;
    target.level2Layout = null;
    target.level3TextView = null;
    target.level3Spinner = null;
    target.level3Layout = null;
    target.distributeLinear = null;
    target.distributeEditText = null;

    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
