/*
 * Connects each @BindView field of InPickExecuteActivity to the view with the matching id under a
 * root view, and unbind sets every one of those fields back to null. The one-argument constructor
 * uses the activity window's decor view as that root, so the views are found only once the content
 * view has been set. The lookup list must match the activity's annotated fields one for one; a
 * field left out here stays null in the activity.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class InPickExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null once unbind has run.
   */
  private InPickExecuteActivity target;

  @UiThread
  public InPickExecuteActivity_ViewBinding(InPickExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at bind time if the view is absent or of another type, and the quoted field
   * name appears in the error message.
   */
  @UiThread
  public InPickExecuteActivity_ViewBinding(InPickExecuteActivity target, View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
    target.tvInPickType = Utils.findRequiredViewAsType(source, R.id.tvInPickType, "field 'tvInPickType'", TextView.class);
    target.tvSkuBarCode = Utils.findRequiredViewAsType(source, R.id.tvSkuBarCode, "field 'tvSkuBarCode'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvPackRate = Utils.findRequiredViewAsType(source, R.id.tvPackRate, "field 'tvPackRate'", TextView.class);
    target.tvBatchNo = Utils.findRequiredViewAsType(source, R.id.tvBatchNo, "field 'tvBatchNo'", TextView.class);
    target.tvABC = Utils.findRequiredViewAsType(source, R.id.tvABC, "field 'tvABC'", TextView.class);
    target.tvRecLoc = Utils.findRequiredViewAsType(source, R.id.tvRecLoc, "field 'tvRecLoc'", TextView.class);
    target.tvUpLoc = Utils.findRequiredViewAsType(source, R.id.tvUpLoc, "field 'tvUpLoc'", TextView.class);
    target.tvBoxQtyShort = Utils.findRequiredViewAsType(source, R.id.tvBoxQtyShort, "field 'tvBoxQtyShort'", TextView.class);
    target.tvSingleQtyShort = Utils.findRequiredViewAsType(source, R.id.tvSingleQtyShort, "field 'tvSingleQtyShort'", TextView.class);
    target.tvTotalQtyShort = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyShort, "field 'tvTotalQtyShort'", TextView.class);
    target.tvBoxQtyWaitUp = Utils.findRequiredViewAsType(source, R.id.tvBoxQtyWaitUp, "field 'tvBoxQtyWaitUp'", TextView.class);
    target.tvSingleQtyWaitUp = Utils.findRequiredViewAsType(source, R.id.tvSingleQtyWaitUp, "field 'tvSingleQtyWaitUp'", TextView.class);
    target.tvTotalQtyWaitUp = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyWaitUp, "field 'tvTotalQtyWaitUp'", TextView.class);
    target.tvTotalQtyUp = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyUp, "field 'tvTotalQtyUp'", TextView.class);
    target.edtBoxQtyUp = Utils.findRequiredViewAsType(source, R.id.edtBoxQtyUp, "field 'edtBoxQtyUp'", ScanableEditText.class);
    target.edtSingleQtyUp = Utils.findRequiredViewAsType(source, R.id.edtSingleQtyUp, "field 'edtSingleQtyUp'", ScanableEditText.class);
  }

  /**
   * target is cleared before the fields, so a second call throws instead of clearing again, and
   * subclasses that override this must call it (CallSuper). After unbind, using any of the
   * activity's view fields throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InPickExecuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.edtScan = null;
    target.tvLpnNo = null;
    target.tvInPickType = null;
    target.tvSkuBarCode = null;
    target.tvSkuName = null;
    target.tvCompany = null;
    target.tvPackRate = null;
    target.tvBatchNo = null;
    target.tvABC = null;
    target.tvRecLoc = null;
    target.tvUpLoc = null;
    target.tvBoxQtyShort = null;
    target.tvSingleQtyShort = null;
    target.tvTotalQtyShort = null;
    target.tvBoxQtyWaitUp = null;
    target.tvSingleQtyWaitUp = null;
    target.tvTotalQtyWaitUp = null;
    target.tvTotalQtyUp = null;
    target.edtBoxQtyUp = null;
    target.edtSingleQtyUp = null;
  }
}
