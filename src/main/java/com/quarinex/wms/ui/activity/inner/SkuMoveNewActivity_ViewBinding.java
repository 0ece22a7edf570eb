/*
 * Connects SkuMoveNewActivity's view fields to the views in its layout, and sends clicks on the
 * middle button to the activity's onClick. The constructor looks up each view by id under the
 * source view and casts it to the field's type. It also keeps the middle button in its own field
 * so that unbind can remove the listener it installed. unbind works once after construction: it
 * nulls all 19 bound fields so the activity no longer holds the views, and a second call throws.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class SkuMoveNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SkuMoveNewActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the activity's own
   * mMiddleButton field is cleared separately.
   */
  private View middleButtonView;

  @UiThread
  public SkuMoveNewActivity_ViewBinding(SkuMoveNewActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuMoveNewActivity_ViewBinding(final SkuMoveNewActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // The middle button is looked up as a plain View first because the same reference serves both
    // the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.tvSkuMoveType = Utils.findRequiredViewAsType(source, R.id.tvSkuMoveType, "field 'tvSkuMoveType'", TextView.class);
    // These inputs are bound as ScanableEditText, so a layout that uses a plain EditText for these
    // ids fails the type check here with an exception.
    target.edtSkuBarCode = Utils.findRequiredViewAsType(source, R.id.edtSkuBarCode, "field 'edtSkuBarCode'", ScanableEditText.class);
    target.edtDesLoc = Utils.findRequiredViewAsType(source, R.id.edtDesLoc, "field 'edtDesLoc'", ScanableEditText.class);
    target.edtDesContainer = Utils.findRequiredViewAsType(source, R.id.edtDesContainer, "field 'edtDesContainer'", ScanableEditText.class);
    target.edtSourceLoc = Utils.findRequiredViewAsType(source, R.id.edtSourceLoc, "field 'edtSourceLoc'", ScanableEditText.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvBatchNo = Utils.findRequiredViewAsType(source, R.id.tvBatchNo, "field 'tvBatchNo'", TextView.class);
    target.llDescContainer = Utils.findRequiredViewAsType(source, R.id.llDescContainer, "field 'llDescContainer'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvBoxQtyAvailable = Utils.findRequiredViewAsType(source, R.id.tvBoxQtyAvailable, "field 'tvBoxQtyAvailable'", TextView.class);
    target.tvSingleQtyAvailable = Utils.findRequiredViewAsType(source, R.id.tvSingleQtyAvailable, "field 'tvSingleQtyAvailable'", TextView.class);
    target.tvTotalQtyAvailable = Utils.findRequiredViewAsType(source, R.id.tvTotalQtyAvailable, "field 'tvTotalQtyAvailable'", TextView.class);
    target.tvTotalMove = Utils.findRequiredViewAsType(source, R.id.tvTotalMove, "field 'tvTotalMove'", TextView.class);
    target.edtBoxMove = Utils.findRequiredViewAsType(source, R.id.edtBoxMove, "field 'edtBoxMove'", ScanableEditText.class);
    target.edtSingleMove = Utils.findRequiredViewAsType(source, R.id.edtSingleMove, "field 'edtSingleMove'", ScanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuMoveNewActivity target = this.target;
    // Guards against a double unbind: target is cleared just below, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.tvSkuMoveType = null;
    target.edtSkuBarCode = null;
    target.edtDesLoc = null;
    target.edtDesContainer = null;
    target.edtSourceLoc = null;
    target.tvSkuName = null;
    target.tvRate = null;
    target.tvBatchNo = null;
    target.llDescContainer = null;
    target.tvCompany = null;
    target.tvBoxQtyAvailable = null;
    target.tvSingleQtyAvailable = null;
    target.tvTotalQtyAvailable = null;
    target.tvTotalMove = null;
    target.edtBoxMove = null;
    target.edtSingleMove = null;

    // Removing the listener drops its reference to the activity, which would otherwise stay
    // reachable through the button.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
