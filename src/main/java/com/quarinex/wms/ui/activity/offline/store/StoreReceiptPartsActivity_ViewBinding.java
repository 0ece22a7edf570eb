/*
 * Binds five view fields of StoreReceiptPartsActivity to the views with matching ids under a
 * source view, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view. Each lookup throws if its id is missing or the view has another
 * type, so the layout must contain all five views. unbind works only once: it nulls the fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.quarinex.wms.ui.activity.offline.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class StoreReceiptPartsActivity_ViewBinding implements Unbinder {
  private StoreReceiptPartsActivity target;

  @UiThread
  public StoreReceiptPartsActivity_ViewBinding(StoreReceiptPartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreReceiptPartsActivity_ViewBinding(StoreReceiptPartsActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message if this view cannot be found or
    // cast.
    target.recyclerViewNoAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewNoAccept, "field 'recyclerViewNoAccept'", XRecyclerView.class);
    target.recyclerViewAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewAccept, "field 'recyclerViewAccept'", XRecyclerView.class);
    target.boxNoEditText = Utils.findRequiredViewAsType(source, R.id.boxNoEditText, "field 'boxNoEditText'", ScanableEditText.class);
    target.acceptNumTv = Utils.findRequiredViewAsType(source, R.id.acceptNumTv, "field 'acceptNumTv'", TextView.class);
    target.noAcceptNumTv = Utils.findRequiredViewAsType(source, R.id.noAcceptNumTv, "field 'noAcceptNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReceiptPartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNoAccept = null;
    target.recyclerViewAccept = null;
    target.boxNoEditText = null;
    target.acceptNumTv = null;
    target.noAcceptNumTv = null;
  }
}
