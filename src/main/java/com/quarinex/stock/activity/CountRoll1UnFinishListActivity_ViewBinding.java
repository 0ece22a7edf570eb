/*
 * Connects the unfinished-list activity's five view fields to the views with matching ids under
 * the given root, and releases them on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail during binding rather than later when the field is used.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountRoll1UnFinishListActivity_ViewBinding implements Unbinder {
  private CountRoll1UnFinishListActivity target;

  @UiThread
  public CountRoll1UnFinishListActivity_ViewBinding(CountRoll1UnFinishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRoll1UnFinishListActivity_ViewBinding(CountRoll1UnFinishListActivity target,
      View source) {
    this.target = target;

    // Each description string names the target field in the error raised when its id lookup fails.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override

  @CallSuper
  public void unbind() {
    CountRoll1UnFinishListActivity target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
  }
}
