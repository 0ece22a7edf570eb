/*
 * Binds and releases the activity's view fields: the constructors look up each layout view by id
 * under a root view and assign it to the matching field, and unbind clears them again.
 * ButterKnife.bind(this) in the activity's initView resolves to the single-argument constructor,
 * which uses the window's decor view as the root. Binding must happen before the activity touches
 * any of these fields, and unbind may run only once.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

/**
 * Implements Unbinder so the caller holds one handle that undoes every assignment made in the
 * constructor.
 */
public class ReqOffShelfExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ReqOffShelfExecuteActivity target;

  @UiThread
  public ReqOffShelfExecuteActivity_ViewBinding(ReqOffShelfExecuteActivity target) {
    // Searches the whole window's decor view, so each id must exist somewhere in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReqOffShelfExecuteActivity_ViewBinding(ReqOffShelfExecuteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error message.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.edtOffLocation = Utils.findRequiredViewAsType(source, R.id.edtOffLocation, "field 'edtOffLocation'", ScanableEditText.class);
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edtBarCode, "field 'edtBarCode'", ScanableEditText.class);
    target.edtContainer = Utils.findRequiredViewAsType(source, R.id.edtContainer, "field 'edtContainer'", ScanableEditText.class);
    target.tvTaskNo = Utils.findRequiredViewAsType(source, R.id.tvTaskNo, "field 'tvTaskNo'", TextView.class);
    target.tvOffLocation = Utils.findRequiredViewAsType(source, R.id.tvOffLocation, "field 'tvOffLocation'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvPackRate = Utils.findRequiredViewAsType(source, R.id.tvPackRate, "field 'tvPackRate'", TextView.class);
    target.tvBatchNo = Utils.findRequiredViewAsType(source, R.id.tvBatchNo, "field 'tvBatchNo'", TextView.class);
    target.tvABC = Utils.findRequiredViewAsType(source, R.id.tvABC, "field 'tvABC'", TextView.class);
    target.tvBoxQtyPlan = Utils.findRequiredViewAsType(source, R.id.tvBoxQtyPlan, "field 'tvBoxQtyPlan'", TextView.class);
    target.tvSingleQtyPlan = Utils.findRequiredViewAsType(source, R.id.tvSingleQtyPlan, "field 'tvSingleQtyPlan'", TextView.class);
    target.tvTotalQtyPlan = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyPlan, "field 'tvTotalQtyPlan'", TextView.class);
    target.tvTotalQtyOff = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyOff, "field 'tvTotalQtyOff'", TextView.class);
    // The quantity fields are bound as ScanableEditText, so the activity can attach both an Enter
    // listener and a text watcher to them.
    target.edtBoxQtyOff = Utils.findRequiredViewAsType(source, R.id.edtBoxQtyOff, "field 'edtBoxQtyOff'", ScanableEditText.class);
    target.edtSingleQtyOff = Utils.findRequiredViewAsType(source, R.id.edtSingleQtyOff, "field 'edtSingleQtyOff'", ScanableEditText.class);
    target.tvAllocated = Utils.findRequiredViewAsType(source, R.id.tvAllocated, "field 'tvAllocated'", TextView.class);
    target.llRecLoc = Utils.findRequiredViewAsType(source, R.id.llRecLoc, "field 'llRecLoc'", LinearLayout.class);
    target.tvRecLoc = Utils.findRequiredViewAsType(source, R.id.tvRecLoc, "field 'tvRecLoc'", TextView.class);
    target.tvBoxQtySource = Utils.findRequiredViewAsType(source, R.id.tvBoxQtySource, "field 'tvBoxQtySource'", TextView.class);
    target.tvSingleQtySource = Utils.findRequiredViewAsType(source, R.id.tvSingleQtySource, "field 'tvSingleQtySource'", TextView.class);
    target.tvTotalQtySource = Utils.findRequiredViewAsType(source, R.id.tvTotalQtySource, "field 'tvTotalQtySource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReqOffShelfExecuteActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared.
    this.target = null;

    // Nulling the fields releases the views along with the activity; any use of them after this
    // point dereferences null.
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.edtOffLocation = null;
    target.edtBarCode = null;
    target.edtContainer = null;
    target.tvTaskNo = null;
    target.tvOffLocation = null;
    target.tvBarCode = null;
    target.tvSkuName = null;
    target.tvCompany = null;
    target.tvPackRate = null;
    target.tvBatchNo = null;
    target.tvABC = null;
    target.tvBoxQtyPlan = null;
    target.tvSingleQtyPlan = null;
    target.tvTotalQtyPlan = null;
    target.tvTotalQtyOff = null;
    target.edtBoxQtyOff = null;
    target.edtSingleQtyOff = null;
    target.tvAllocated = null;
    target.llRecLoc = null;
    target.tvRecLoc = null;
    target.tvBoxQtySource = null;
    target.tvSingleQtySource = null;
    target.tvTotalQtySource = null;
  }
}
