/*
 * Binds the activity's @BindView fields to views found by id under a root view, which defaults to
 * the window's decor view, and sets them back to null on unbind. Each lookup is required and
 * typed, so a missing id or a wrong view type fails at binding time instead of at a later use.
 * unbind may run only once: the first call clears the target, so a second call throws
 * IllegalStateException.
 */
package com.dralezo.storetool.manualeditinventory.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralezo.storetool.manualeditinventory.R;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class ManualEditInventoryActivity_ViewBinding implements Unbinder {
  private ManualEditInventoryActivity target;

  @UiThread
  public ManualEditInventoryActivity_ViewBinding(ManualEditInventoryActivity target) {
    // The decor view is the window's root, so every view in the activity layout can be found under
    // it; the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualEditInventoryActivity_ViewBinding(ManualEditInventoryActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.tvStoreCode = Utils.findRequiredViewAsType(source, R.id.tv_storecode, "field 'tvStoreCode'", TextView.class);
    target.tvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_type_desc, "field 'tvTypeDesc'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualEditInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails the null check above.
    this.target = null;

    // Setting the fields to null removes the activity's references to its views after unbinding.
    target.tblTitle = null;
    target.tvStoreCode = null;
    target.tvTypeDesc = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
  }
}
