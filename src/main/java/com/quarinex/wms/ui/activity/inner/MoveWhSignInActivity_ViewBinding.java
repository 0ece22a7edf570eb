/*
 * Binds the views of a MoveWhSignInActivity layout into that activity's fields and sends
 * middle-button clicks to its onClick, then undoes both in unbind. The one-argument constructor
 * uses the activity window's decor view as the search root and hands off to the two-argument
 * constructor, which does the work. Each lookup goes through Butter Knife's Utils, which throws if
 * a required view is missing or has the wrong type, and uses the quoted description in the
 * message. The binding can be undone only once, and a second unbind throws IllegalStateException.
 */
package com.quarinex.wms.ui.activity.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class MoveWhSignInActivity_ViewBinding implements Unbinder {
  private MoveWhSignInActivity target;

  /**
   * Holds the middle button so unbind can remove its click listener after the activity's fields
   * have been cleared.
   */
  private View view2131427771;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups will throw.
   */
  @UiThread
  public MoveWhSignInActivity_ViewBinding(MoveWhSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveWhSignInActivity_ViewBinding(final MoveWhSignInActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
    // The middle button is fetched once as a plain View because it serves both the field and the
    // click binding, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
    target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
    view2131427771 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before it re-enables
    // itself on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
    target.tvZcNo = Utils.findRequiredViewAsType(source, R.id.tvZcNo, "field 'tvZcNo'", TextView.class);
    target.tvLpnCount = Utils.findRequiredViewAsType(source, R.id.tvLpnCount, "field 'tvLpnCount'", TextView.class);
    target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the activity's fields can still be
    // cleared after this binding is marked as unbound.
    MoveWhSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
    target.tvZcNo = null;
    target.tvLpnCount = null;
    target.edtScan = null;
    target.mRecyclerView = null;

    // Detaches the anonymous listener, which holds a reference to the activity, from the button.
    view2131427771.setOnClickListener(null);
    view2131427771 = null;
  }
}
