/*
 * Wires CartonDetailActivity's two view fields to the views with ids tvCartonNo and recyclerView,
 * and clears them again on unbind. The one-argument constructor searches from the activity's
 * window decor view. Each lookup throws if the view is missing or has the wrong type.
 */
package com.quarinex.wms.ui.activity.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class CartonDetailActivity_ViewBinding implements Unbinder {
  private CartonDetailActivity target;

  @UiThread
  public CartonDetailActivity_ViewBinding(CartonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartonDetailActivity_ViewBinding(CartonDetailActivity target, View source) {
    this.target = target;

    target.tvCartonNo = Utils.findRequiredViewAsType(source, R.id.tvCartonNo, "field 'tvCartonNo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartonDetailActivity target = this.target;
    // A second unbind is rejected, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartonNo = null;
    target.mRecyclerView = null;
  }
}
