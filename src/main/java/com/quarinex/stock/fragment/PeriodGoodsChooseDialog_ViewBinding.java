/*
 * Binds the PeriodGoodsChooseDialog list: the constructor finds the required ListView by id and
 * stores it in rvContent, throwing if the view is missing or has another type. unbind clears the
 * field and throws on a second call.
 */
package com.quarinex.stock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.stock.R;

public class PeriodGoodsChooseDialog_ViewBinding implements Unbinder {
  private PeriodGoodsChooseDialog target;

  @UiThread
  public PeriodGoodsChooseDialog_ViewBinding(PeriodGoodsChooseDialog target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodGoodsChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
