/*
 * Finds the menu activity's list and title bar views and stores them in its fields, then clears
 * those fields on unbind(). The views are looked up once, when the binding is constructed.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

/**
 * Binds the menu screen's list and title bar.
 */
public class InventoryMenuActivity_ViewBinding implements Unbinder {
  private InventoryMenuActivity target;

  @UiThread
  public InventoryMenuActivity_ViewBinding(InventoryMenuActivity target) {
    // Uses the window's decor view, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryMenuActivity_ViewBinding(InventoryMenuActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, so the layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryMenuActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.recyclerView = null;
    target.titleBarLayout = null;
  }
}
