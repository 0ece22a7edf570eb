/*
 * Connects the edit screen's views and click handlers by id. The constructor looks up each
 * required view, casts it into the activity's fields, and routes taps on the back and commit
 * buttons to back() and commit() through debouncing listeners, which ignore rapid repeat taps.
 * unbind clears those fields and listeners and may run only once.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;

public class DiaoBoChuKuEditActivity_ViewBinding implements Unbinder {
  private DiaoBoChuKuEditActivity target;

  private View tvBackView;
  private View tvSubmitView;

  @UiThread
  public DiaoBoChuKuEditActivity_ViewBinding(DiaoBoChuKuEditActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaoBoChuKuEditActivity_ViewBinding(final DiaoBoChuKuEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvSubmit' and method 'commit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_commit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaoBoChuKuEditActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvBack = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // Removing the listeners stops the buttons from keeping a reference back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
