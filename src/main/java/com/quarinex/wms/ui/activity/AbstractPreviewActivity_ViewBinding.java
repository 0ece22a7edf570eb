/*
 * Connects an AbstractPreviewActivity's five view fields to required views looked up by id under a
 * source view. A missing view or a view of the wrong type makes the lookup throw. No listeners are
 * attached here, because the activity attaches them itself in initListener. unbind nulls the
 * fields and throws if it is called a second time.
 */
package com.quarinex.wms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class AbstractPreviewActivity_ViewBinding implements Unbinder {
  private AbstractPreviewActivity target;

  @UiThread
  public AbstractPreviewActivity_ViewBinding(AbstractPreviewActivity target) {
    // With no explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractPreviewActivity_ViewBinding(AbstractPreviewActivity target, View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.actionPanel = Utils.findRequiredViewAsType(source, R.id.actionPanel, "field 'actionPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractPreviewActivity target = this.target;
    // target is cleared on the first unbind, so this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.mRecyclerView = null;
    target.actionPanel = null;
  }
}
