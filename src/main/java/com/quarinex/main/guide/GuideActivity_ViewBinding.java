/*
 * Butter Knife binder for the guide activity. The constructor finds the pager and the indicator
 * under a root view, by default the window's decor view, and assigns them to the activity's
 * fields. unbind clears those fields again.
 */
package com.quarinex.main.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.main.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name appears in that error.
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImage = null;
    target.circleIndicator = null;
  }
}
