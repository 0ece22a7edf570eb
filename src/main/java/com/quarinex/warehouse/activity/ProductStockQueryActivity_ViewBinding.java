/*
 * Binds ProductStockQueryActivity's seven view fields and routes clicks on the search and
 * operation views to searchProduct and submitResult. The two clickable views are kept in fields so
 * that unbind can detach their listeners. Unbind runs once and throws on any repeat.
 */
package com.quarinex.warehouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.view.ScanableEditText;

public class ProductStockQueryActivity_ViewBinding implements Unbinder {
  private ProductStockQueryActivity target;

  /**
   * Held only so that unbind can remove the click listeners installed here.
   */
  private View searchClickView;
  private View submitClickView;

  @UiThread
  public ProductStockQueryActivity_ViewBinding(ProductStockQueryActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductStockQueryActivity_ViewBinding(final ProductStockQueryActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'titleBarLayout'", TitleBarLayout.class);
    target.chuweiLayout = Utils.findRequiredViewAsType(source, R.id.chuwei_layout, "field 'chuweiLayout'", RelativeLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.sEditText, "field 'edCode'", ScanableEditText.class);
    // findRequiredView followed by castView splits lookup from the type check, because the same
    // view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'searchProduct'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    searchClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click's handling has
    // finished on the main thread, so a double tap, or a scan plus a tap, runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation1, "field 'tvSubmit' and method 'submitResult'");
    target.tvSubmit = Utils.castView(view, R.id.tv_operation1, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    // The operation view gets the same debouncing, and its handler closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitResult();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductStockQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.chuweiLayout = null;
    target.edCode = null;
    target.ivSearch = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // Removing the listeners stops a late click from calling into an activity whose fields are
    // already null.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
