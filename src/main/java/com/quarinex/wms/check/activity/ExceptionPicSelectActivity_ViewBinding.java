/*
 * Connects ExceptionPicSelectActivity's annotated view fields and its two click handlers to views
 * found in the window's decor view. Construction fills the fields and sets the listeners. unbind
 * must then be called once to clear them, and a second call throws.
 */
package com.quarinex.wms.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class ExceptionPicSelectActivity_ViewBinding implements Unbinder {
  private ExceptionPicSelectActivity target;

  private View leftButtonView;
  private View rightButtonView;

  @UiThread
  public ExceptionPicSelectActivity_ViewBinding(ExceptionPicSelectActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionPicSelectActivity_ViewBinding(final ExceptionPicSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    leftButtonView = view;
    // Debouncing drops extra clicks that arrive before the next frame, so a quick double tap calls
    // onLeftButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftButton();
      }
    });
    // The middle button is bound as a field only, with no click handler.
    target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightButton();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionPicSelectActivity target = this.target;
    // The target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.middleButton = null;
    target.rightButton = null;
    target.mRecyclerView = null;

    // Clearing the listeners drops their references to the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
