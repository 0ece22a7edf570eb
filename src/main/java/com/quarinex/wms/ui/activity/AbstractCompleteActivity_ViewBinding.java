/*
 * Connects an AbstractCompleteActivity's view fields to the views found by id under a source view,
 * which by default is the window's decor view, and attaches the middle button's click handler.
 * Each lookup requires the view to exist and to have the stated type, otherwise ButterKnife's
 * Utils throws. The click is delivered through a DebouncingOnClickListener that calls
 * target.onClick. unbind clears the fields and that listener, and it can only succeed once.
 */
package com.quarinex.wms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class AbstractCompleteActivity_ViewBinding implements Unbinder {
  private AbstractCompleteActivity target;

  /**
   * view2131427771 keeps the middle button so that unbind can remove its click listener after the
   * target's fields have been cleared.
   */
  private View view2131427771;

  @UiThread
  public AbstractCompleteActivity_ViewBinding(AbstractCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractCompleteActivity_ViewBinding(final AbstractCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mConfirmEt = Utils.findRequiredViewAsType(source, R.id.confirmEt, "field 'mConfirmEt'", ScanableEditText.class);
    // The middle button is looked up and then cast in two steps, because the same view is both
    // bound to a field and given the click handler.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractCompleteActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mConfirmEt = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRecyclerView = null;

    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
