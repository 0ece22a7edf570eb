/*
 * Fills ChooseStoresActivity's list and title bar fields from its view tree by id, and clears them
 * again in unbind.
 */
package com.quarinex.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

import java.lang.IllegalStateException;
import java.lang.Override;

public class ChooseStoresActivity_ViewBinding implements Unbinder {
  private ChooseStoresActivity target;

  @UiThread
  public ChooseStoresActivity_ViewBinding(ChooseStoresActivity target) {
    // Looks the views up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStoresActivity_ViewBinding(ChooseStoresActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, when the id is missing or the view is of
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoresActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.rv = null;
    target.titleBarLayout = null;
  }
}
