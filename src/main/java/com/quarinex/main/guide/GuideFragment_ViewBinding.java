/*
 * Binds the guide page's image and start button from the fragment's view into its fields, and
 * unbind sets them back to null. Unlike the activity binder, it always needs the source view
 * passed in.
 */
package com.quarinex.main.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.main.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Throws if either view is absent or has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvStart = null;
  }
}
