/*
 * Looks up the six views of the refresh activity's layout and stores each one in a field of the
 * activity. unbind later sets those fields back to null.
 */
package com.quarinex.common.base.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BaseRecyclerRefreshActivity_ViewBinding implements Unbinder {
  private BaseRecyclerRefreshActivity target;

  @UiThread
  public BaseRecyclerRefreshActivity_ViewBinding(BaseRecyclerRefreshActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerRefreshActivity_ViewBinding(BaseRecyclerRefreshActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type. The
    // quoted field name shows up in that message.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", IStateLayout.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerRefreshActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself lives on.
    target.tblTitle = null;
    target.rvContent = null;
    target.srlLayout = null;
    target.llRoot = null;
    target.stStateLayout = null;
    target.llTitleContent = null;
  }
}
