/*
 * Adds the two location containers of SubmitLocationMoveOtherAcitivty on top of the base binding.
 * The constructor runs the base binding first so the shared fields are set, then finds both
 * containers as plain Views. unbind clears these two fields and then delegates to the base unbind,
 * which nulls the shared fields.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quarinex.warehouse.R;

public class SubmitLocationMoveOtherAcitivty_ViewBinding extends SubmitLocationMoveAcitivty_ViewBinding {
  /**
   * Typed to the subclass so its own fields can be set; the base binding keeps a separate
   * reference for the shared fields.
   */
  private SubmitLocationMoveOtherAcitivty target;

  @UiThread
  public SubmitLocationMoveOtherAcitivty_ViewBinding(SubmitLocationMoveOtherAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLocationMoveOtherAcitivty_ViewBinding(SubmitLocationMoveOtherAcitivty target,
      View source) {
    // Must run first; it fails on a missing shared view before the containers are looked up.
    super(target, source);

    this.target = target;

    target.chuweiLayout = Utils.findRequiredView(source, R.id.chuwei_layout, "field 'chuweiLayout'");
    target.chuweiLayout2 = Utils.findRequiredView(source, R.id.chuwei_layout2, "field 'chuweiLayout2'");
  }

  @Override
  public void unbind() {
    SubmitLocationMoveOtherAcitivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before super.unbind, so a repeated call throws here and never reaches the base
    // fields.
    this.target = null;

    target.chuweiLayout = null;
    target.chuweiLayout2 = null;

    super.unbind();
  }
}
