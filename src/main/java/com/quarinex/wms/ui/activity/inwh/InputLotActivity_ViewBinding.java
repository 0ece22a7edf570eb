/*
 * Connects InputLotActivity's annotated fields and click handlers to the views of its layout,
 * finding each required view by id and casting it to the field's type. The left button, right
 * button and pass link get debounced listeners that call onClickLeftButton, onClick and
 * onPassClick. Each of those three views is also kept in a field so unbind can detach its
 * listener. unbind clears every assigned field and listener and may run only once.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class InputLotActivity_ViewBinding implements Unbinder {
  private InputLotActivity target;

  /**
   * Kept only so unbind can remove the left button's listener; the two fields below do the same
   * for the right button and the pass link.
   */
  private View view2131427705;

  private View view2131427864;

  private View view2131427819;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * binding.
   */
  @UiThread
  public InputLotActivity_ViewBinding(InputLotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent or the view has another
   * type, naming the field in the message, so a layout lacking any of these ids fails at bind
   * time.
   */
  @UiThread
  public InputLotActivity_ViewBinding(final InputLotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClickLeftButton'");
    target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view2131427705 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread has run, damping rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
    target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSkuCodeTextView = Utils.findRequiredViewAsType(source, R.id.skuCodeTextView, "field 'mSkuCodeTextView'", TextView.class);
    target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
    target.mProductionTimeEditText = Utils.findRequiredViewAsType(source, R.id.productionTimeEditText, "field 'mProductionTimeEditText'", ScanableEditText.class);
    target.mExpiryTimeEditText = Utils.findRequiredViewAsType(source, R.id.expiryTimeEditText, "field 'mExpiryTimeEditText'", ScanableEditText.class);
    target.mShelfLifeEditText = Utils.findRequiredViewAsType(source, R.id.shelfLifeEditText, "field 'mShelfLifeEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.passTextView, "field 'passTextView' and method 'onPassClick'");
    target.passTextView = Utils.castView(view, R.id.passTextView, "field 'passTextView'", TextView.class);
    view2131427819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLotActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mRightButton = null;
    target.mSkuCodeTextView = null;
    target.mSkuNameTextView = null;
    target.mProductionTimeEditText = null;
    target.mExpiryTimeEditText = null;
    target.mShelfLifeEditText = null;
    target.passTextView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
    view2131427819.setOnClickListener(null);
    view2131427819 = null;
  }
}
