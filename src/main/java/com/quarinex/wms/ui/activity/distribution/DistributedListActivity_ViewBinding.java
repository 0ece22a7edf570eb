/*
 * Wires DistributedListActivity's view fields and its middle button click to the views under a
 * source view, and undoes that in unbind. The constructor looks up each view by id and assigns it
 * straight into the activity's package-private fields, so those fields must keep their names and
 * types. Clicks on the middle button pass through a debouncing listener to onMiddleClick.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class DistributedListActivity_ViewBinding implements Unbinder {
  private DistributedListActivity target;

  private View middleButtonView;

  @UiThread
  public DistributedListActivity_ViewBinding(DistributedListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributedListActivity_ViewBinding(final DistributedListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onMiddleClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    middleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiddleClick(p0);
      }
    });
    target.mRightButtonl = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButtonl'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributedListActivity target = this.target;
    // unbind can succeed only once; because target is cleared first, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButtonl = null;

    // Removes the click listener so the button no longer holds a reference to the activity.
    middleButtonView.setOnClickListener(null);
    middleButtonView = null;
  }
}
