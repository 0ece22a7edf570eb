/*
 * Binds the dialog's views and click handlers. The constructor looks up each required view by id
 * in the inflated layout, stores it in the dialog's fields, and wires the cancel and confirm views
 * to onCancelClick and onConfirmClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners; the dialog calls it from onDestroyView.
 */
package com.quarinex.stock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.stock.R;

public class CountPeriodGoodsConfirmDialog_ViewBinding implements Unbinder {
  private CountPeriodGoodsConfirmDialog target;

  /**
   * Keeps the cancel view so unbind can still remove its click listener after the dialog's field
   * is cleared.
   */
  private View view2131428114;

  /**
   * Kept for the same reason for the confirm view.
   */
  private View view2131428116;

  @UiThread
  public CountPeriodGoodsConfirmDialog_ViewBinding(CountPeriodGoodsConfirmDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout mismatches surface as soon as the dialog's view is created.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvWholeMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tv_whole_measure_unit, "field 'tvWholeMeasureUnit'", TextView.class);
    target.tvProdArea = Utils.findRequiredViewAsType(source, R.id.tv_prod_area, "field 'tvProdArea'", TextView.class);
    target.etProductDate = Utils.findRequiredViewAsType(source, R.id.et_product_date, "field 'etProductDate'", EditText.class);
    target.etPeriodDate = Utils.findRequiredViewAsType(source, R.id.et_period_date, "field 'etPeriodDate'", TextView.class);
    target.etExpireDate = Utils.findRequiredViewAsType(source, R.id.et_expire_date, "field 'etExpireDate'", EditText.class);
    target.etCountAmount = Utils.findRequiredViewAsType(source, R.id.et_count_amount, "field 'etCountAmount'", EditText.class);
    target.switchBroken = Utils.findRequiredViewAsType(source, R.id.switch_broken, "field 'switchBroken'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131428114 = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131428116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountPeriodGoodsConfirmDialog target = this.target;
    // A second call throws, so unbind must run exactly once per binding; clearing target first is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsCode = null;
    target.tvBarCode = null;
    target.tvGoodsSpec = null;
    target.tvWholeMeasureUnit = null;
    target.tvProdArea = null;
    target.etProductDate = null;
    target.etPeriodDate = null;
    target.etExpireDate = null;
    target.etCountAmount = null;
    target.switchBroken = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Detaching the listeners leaves the views with no callbacks into the dialog.
    view2131428114.setOnClickListener(null);
    view2131428114 = null;
    view2131428116.setOnClickListener(null);
    view2131428116 = null;
  }
}
