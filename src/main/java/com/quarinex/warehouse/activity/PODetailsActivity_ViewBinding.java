/*
 * Wires PODetailsActivity's six view fields to views in its layout through ButterKnife and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. After one call to unbind the activity holds no view
 * references, and a second call throws.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class PODetailsActivity_ViewBinding implements Unbinder {
  private PODetailsActivity target;

  @UiThread
  public PODetailsActivity_ViewBinding(PODetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PODetailsActivity_ViewBinding(PODetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has the
    // wrong type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'etCode'", ScanableEditText.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PODetailsActivity target = this.target;
    // A repeated unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tblTitle = null;
    target.etCode = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
    target.tvSearch = null;
  }
}
