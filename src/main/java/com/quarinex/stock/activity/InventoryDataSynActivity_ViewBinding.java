/*
 * Connects the ten views of the data sync screen to the activity's fields and later clears them.
 * The constructor looks each view up by id in the source view, which is the window decor view by
 * default, and checks its type. A missing or wrongly typed view therefore fails at bind time, and
 * the message names the field. unbind nulls the target before the fields, so a second call throws,
 * and then drops every view reference.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;
import com.quarinex.stock.widget.RoundProgressView;

public class InventoryDataSynActivity_ViewBinding implements Unbinder {
  private InventoryDataSynActivity target;

  @UiThread
  public InventoryDataSynActivity_ViewBinding(InventoryDataSynActivity target) {
    // Uses the whole window as the search root for all ten lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDataSynActivity_ViewBinding(InventoryDataSynActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'downloadTv'", TextView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    target.exportTv = Utils.findRequiredViewAsType(source, R.id.export_tv, "field 'exportTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.rpv = Utils.findRequiredViewAsType(source, R.id.rpv, "field 'rpv'", RoundProgressView.class);
    target.taskCountTv = Utils.findRequiredViewAsType(source, R.id.task_count_tv, "field 'taskCountTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.dbFileNameTv = Utils.findRequiredViewAsType(source, R.id.db_file_name_tv, "field 'dbFileNameTv'", TextView.class);
    target.downloadTimeTv = Utils.findRequiredViewAsType(source, R.id.download_time_tv, "field 'downloadTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDataSynActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject any repeated unbind.
    this.target = null;

    target.titleBarLayout = null;
    target.downloadTv = null;
    target.uploadTv = null;
    target.exportTv = null;
    target.deleteTv = null;
    target.rpv = null;
    target.taskCountTv = null;
    target.completeTv = null;
    target.dbFileNameTv = null;
    target.downloadTimeTv = null;
  }
}
