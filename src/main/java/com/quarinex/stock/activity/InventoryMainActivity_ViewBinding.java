/*
 * Extends the menu screen's binding with the main screen's title bar. The parent binds its own
 * views first, then titleBarLayout is bound here. unbind clears that field before handing over to
 * the parent's unbind.
 */
package com.quarinex.stock.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class InventoryMainActivity_ViewBinding extends InventoryMenuActivity_ViewBinding {
  private InventoryMainActivity target;

  @UiThread
  public InventoryMainActivity_ViewBinding(InventoryMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryMainActivity_ViewBinding(InventoryMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
  }

  @Override
  public void unbind() {
    InventoryMainActivity target = this.target;
    // A second unbind throws here, before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;

    super.unbind();
  }
}
