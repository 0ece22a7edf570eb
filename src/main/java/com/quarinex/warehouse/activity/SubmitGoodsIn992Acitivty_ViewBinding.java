/*
 * Binds this screen's three location views after the base binding has bound the shared ones, and
 * releases them again on unbind.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quarinex.warehouse.R;

public class SubmitGoodsIn992Acitivty_ViewBinding extends SubmitGoodsInAcitivty_ViewBinding {
  private SubmitGoodsIn992Acitivty target;

  @UiThread
  public SubmitGoodsIn992Acitivty_ViewBinding(SubmitGoodsIn992Acitivty target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitGoodsIn992Acitivty_ViewBinding(SubmitGoodsIn992Acitivty target, View source) {
    super(target, source);

    this.target = target;

    // These assign the subclass fields. The base binding has already set the base fields of the
    // same names from the same ids.
    target.chuweiEdit = Utils.findRequiredViewAsType(source, R.id.chuwei_edit, "field 'chuweiEdit'", TextView.class);
    target.chuweiEditName = Utils.findRequiredViewAsType(source, R.id.chuwei_edit_name, "field 'chuweiEditName'", TextView.class);
    target.chuweiScan = Utils.findRequiredViewAsType(source, R.id.chuwei_scan, "field 'chuweiScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubmitGoodsIn992Acitivty target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chuweiEdit = null;
    target.chuweiEditName = null;
    target.chuweiScan = null;

    // Base fields are released last, after this class's own.
    super.unbind();
  }
}
