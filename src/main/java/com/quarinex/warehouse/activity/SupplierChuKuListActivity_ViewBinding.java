/*
 * Assigns SupplierChuKuListActivity's annotated fields from views found by id, and connects clicks
 * on the search view to searchOrder. The one-argument constructor searches the activity window's
 * decor view. Any missing or wrongly typed view fails at construction. unbind nulls every bound
 * field, detaches the click listener, and throws IllegalStateException if called a second time.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class SupplierChuKuListActivity_ViewBinding implements Unbinder {
  private SupplierChuKuListActivity target;

  /**
   * Kept so unbind can remove the click listener it put on the search view.
   */
  private View searchView;

  @UiThread
  public SupplierChuKuListActivity_ViewBinding(SupplierChuKuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierChuKuListActivity_ViewBinding(final SupplierChuKuListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
    // Looked up as a plain View first, because the same view is both the tvSearch field and the
    // click source for searchOrder.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'searchOrder'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced. Rapid taps, or a tap plus a scan-triggered performClick, therefore do not run
    // searchOrder twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOrder();
      }
    });
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'ivCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChuKuListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.edCode = null;
    target.tvSearch = null;
    target.ivCount = null;
    target.recyclerView = null;
    target.stateLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
