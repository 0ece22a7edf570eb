/*
 * Binds the random-check menu screen's four text entries into the activity's fields and forwards a
 * tap on each to its matching handler. Each view reference is kept both in the activity and here.
 * The local copy lets unbind detach the click listener after the activity field has been cleared.
 * Construction must happen on the UI thread once the layout exists, and unbind may be called only
 * once.
 */
package com.quarinex.wms.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;

public class RandomCheckMainActivity_ViewBinding implements Unbinder {
  private RandomCheckMainActivity target;

  /**
   * One reference per clickable view; each stays set until unbind.
   */
  private View checkLocView;
  private View checkLpnView;
  private View checkBoxView;
  private View checkEffectiveView;

  @UiThread
  public RandomCheckMainActivity_ViewBinding(RandomCheckMainActivity target) {
    // Searches from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomCheckMainActivity_ViewBinding(final RandomCheckMainActivity target, View source) {
    this.target = target;

    View view;
    // The same view, found once, serves both the field and the listener; a missing id throws
    // IllegalStateException carrying this text.
    view = Utils.findRequiredView(source, R.id.tvCheckLoc, "field 'tvCheckLoc' and method 'onCheckLocClick'");
    target.tvCheckLoc = Utils.castView(view, R.id.tvCheckLoc, "field 'tvCheckLoc'", TextView.class);
    checkLocView = view;
    // Debouncing drops a rapid repeat tap, so the same screen is not opened twice by one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckLocClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckLpn, "field 'tvCheckLpn' and method 'onCheckLpnClick'");
    target.tvCheckLpn = Utils.castView(view, R.id.tvCheckLpn, "field 'tvCheckLpn'", TextView.class);
    checkLpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckLpnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckBox, "field 'tvCheckBox' and method 'onCheckBoxClick'");
    target.tvCheckBox = Utils.castView(view, R.id.tvCheckBox, "field 'tvCheckBox'", TextView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckBoxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckEffective, "field 'tvCheckEffective' and method 'onCheckEffectiveClick'");
    target.tvCheckEffective = Utils.castView(view, R.id.tvCheckEffective, "field 'tvCheckEffective'", TextView.class);
    checkEffectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckEffectiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomCheckMainActivity target = this.target;
    // Nulling target before clearing anything makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckLoc = null;
    target.tvCheckLpn = null;
    target.tvCheckBox = null;
    target.tvCheckEffective = null;

    // Detaching the listeners releases the activity, which every listener captured.
    checkLocView.setOnClickListener(null);
    checkLocView = null;
    checkLpnView.setOnClickListener(null);
    checkLpnView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    checkEffectiveView.setOnClickListener(null);
    checkEffectiveView = null;
  }
}
