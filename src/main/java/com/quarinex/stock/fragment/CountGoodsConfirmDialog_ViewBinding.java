/*
 * Generated view binding for CountGoodsConfirmDialog. The constructor looks up each view by
 * resource id, writes it into the dialog's fields and routes Cancel and Confirm clicks to
 * onCancelClick and onConfirmClick. unbind reverses this by nulling the fields and removing both
 * listeners. It may run only once; a second call throws IllegalStateException.
 */
package com.quarinex.stock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.stock.R;

public class CountGoodsConfirmDialog_ViewBinding implements Unbinder {
  private CountGoodsConfirmDialog target;

  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public CountGoodsConfirmDialog_ViewBinding(CountGoodsConfirmDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvWholeMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tv_whole_measure_unit, "field 'tvWholeMeasureUnit'", TextView.class);
    target.tvProdArea = Utils.findRequiredViewAsType(source, R.id.tv_prod_area, "field 'tvProdArea'", TextView.class);
    target.etCountAmount = Utils.findRequiredViewAsType(source, R.id.et_count_amount, "field 'etCountAmount'", EditText.class);
    View view;
    // The clicked view is kept in its own field so unbind can later remove its listener even after
    // the target is cleared.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one tap cannot trigger
    // onCancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountGoodsConfirmDialog target = this.target;
    // Clearing target first makes any repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsCode = null;
    target.tvBarCode = null;
    target.tvGoodsSpec = null;
    target.tvWholeMeasureUnit = null;
    target.tvProdArea = null;
    target.etCountAmount = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
