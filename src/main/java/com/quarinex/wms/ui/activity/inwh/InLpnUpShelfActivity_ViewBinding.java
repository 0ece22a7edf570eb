/*
 * Binds the views of an LPN shelving screen onto the fields of InLpnUpShelfActivity and sends taps
 * on its left and right buttons to that activity's handlers. The constructor looks up each view by
 * id under a source view, casts it, and stores it in the target. It also keeps the two clickable
 * views so that unbind can detach their listeners later. unbind must run once, after binding: it
 * clears every bound field and listener, and it fails on a second call.
 */
package com.quarinex.wms.ui.activity.inwh;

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

public class InLpnUpShelfActivity_ViewBinding implements Unbinder {
    private InLpnUpShelfActivity target;

    /**
     * Kept only so that unbind can remove the click listeners; the middle button gets no listener
     * and is not stored here.
     */
    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public InLpnUpShelfActivity_ViewBinding(InLpnUpShelfActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InLpnUpShelfActivity_ViewBinding(final InLpnUpShelfActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown when the id is missing. The view
        // is found untyped first so that one reference can both fill the field and receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButtonClick'");
        target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
        leftButtonView = view;
        // The debouncing listener filters rapid repeated taps, so one tap calls onLeftButtonClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftButtonClick(Utils.castParam(p0, "doClick", 0, "onLeftButtonClick", 0, Button.class));
            }
        });
        target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButtonClick'");
        target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButtonClick(Utils.castParam(p0, "doClick", 0, "onRightButtonClick", 0, Button.class));
            }
        });
        target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
        target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
        target.tvSkuTotal = Utils.findRequiredViewAsType(source, R.id.tvSkuTotal, "field 'tvSkuTotal'", TextView.class);
        target.tvLocNo = Utils.findRequiredViewAsType(source, R.id.tvLocNo, "field 'tvLocNo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InLpnUpShelfActivity target = this.target;
        // Setting target to null first makes any second call fail here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftButton = null;
        target.middleButton = null;
        target.rightButton = null;
        target.edtScan = null;
        target.mRecyclerView = null;
        target.tvLpnNo = null;
        target.tvSkuSort = null;
        target.tvSkuTotal = null;
        target.tvLocNo = null;

        // Removing the listeners means these views no longer hold anonymous classes that reference
        // the activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;

    }
}
