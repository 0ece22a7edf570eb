/*
 * Fills the activity's six view fields, covering the code field and the scan icon, with views
 * found by ID, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, while the other searches the given root. unbind may run only once: it drops the target
 * before nulling the fields, so a second call throws IllegalStateException. After that, the
 * activity holds none of the bound views.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountRollDiffListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the check used to reject a second call.
   */
  private CountRollDiffListActivity target;

  @UiThread
  public CountRollDiffListActivity_ViewBinding(CountRollDiffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountRollDiffListActivity_ViewBinding(CountRollDiffListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under the root or the view is of the wrong type;
    // the quoted text names the field in that error.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountRollDiffListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
    target.etCode = null;
    target.ivScan = null;
    target.rvContent = null;
    target.stStateLayout = null;
    target.tvOperation1 = null;
  }
}
