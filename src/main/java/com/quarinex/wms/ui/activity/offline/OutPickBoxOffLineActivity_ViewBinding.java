/*
 * Binds the views of an OutPickBoxOffLineActivity into its fields, sends clicks on the left and
 * right buttons to the activity's onClick(View), and undoes all of this in unbind. The constructor
 * looks up each required id under a source view, casts the view and stores it on the target. The
 * two clickable views are also kept here so that unbind can detach their listeners. unbind may run
 * once: it clears target first, so a second call throws IllegalStateException.
 */
package com.quarinex.wms.ui.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class OutPickBoxOffLineActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private OutPickBoxOffLineActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the left button; the next field does
   * the same for the right button.
   */
  private View view2131427705;
  private View view2131427864;

  @UiThread
  public OutPickBoxOffLineActivity_ViewBinding(OutPickBoxOffLineActivity target) {
    // Searches from the window's decor view, so every bound id must be in the view tree the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPickBoxOffLineActivity_ViewBinding(final OutPickBoxOffLineActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing, findRequiredView fails with an error that names the field and method
    // in this description, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view2131427705 = view;
    // The debouncing listener filters out repeated taps in quick succession before it forwards the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick and pass the clicked view, so the activity tells them
        // apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned and get no listener, so unbind only has to reset their fields.
    target.mBoxNoEt = Utils.findRequiredViewAsType(source, R.id.boxNoEt, "field 'mBoxNoEt'", ScanableEditText.class);
    target.mShouldPickNumTv = Utils.findRequiredViewAsType(source, R.id.shouldPickNumTv, "field 'mShouldPickNumTv'", TextView.class);
    target.mHadPickNumTv = Utils.findRequiredViewAsType(source, R.id.hadPickNumTv, "field 'mHadPickNumTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.skuName, "field 'skuNameTv'", TextView.class);
    target.groupNoTv = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'groupNoTv'", TextView.class);
    target.productLinear = Utils.findRequiredViewAsType(source, R.id.productLinear, "field 'productLinear'", LinearLayout.class);
    target.startEndBoxNoLinear = Utils.findRequiredViewAsType(source, R.id.startEndBoxNoLinear, "field 'startEndBoxNoLinear'", LinearLayout.class);
    target.startEndBoxNo = Utils.findRequiredViewAsType(source, R.id.startEndBoxNo, "field 'startEndBoxNo'", TextView.class);
    target.tvSkuPdNo = Utils.findRequiredViewAsType(source, R.id.tvSkuPdNo, "field 'tvSkuPdNo'", TextView.class);
    target.tvLotNo = Utils.findRequiredViewAsType(source, R.id.tvLotNo, "field 'tvLotNo'", TextView.class);
    target.tvPackRate = Utils.findRequiredViewAsType(source, R.id.tvPackRate, "field 'tvPackRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutPickBoxOffLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind finds null and throws.
    this.target = null;

    target.mLeftButton = null;
    target.mRightButton = null;
    target.mBoxNoEt = null;
    target.mShouldPickNumTv = null;
    target.mHadPickNumTv = null;
    target.mRecyclerView = null;
    target.tvBarCode = null;
    target.skuNameTv = null;
    target.groupNoTv = null;
    target.productLinear = null;
    target.startEndBoxNoLinear = null;
    target.startEndBoxNo = null;
    target.tvSkuPdNo = null;
    target.tvLotNo = null;
    target.tvPackRate = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity, after unbinding.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
  }
}
