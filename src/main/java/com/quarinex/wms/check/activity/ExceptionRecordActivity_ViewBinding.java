/*
 * Binds ExceptionRecordActivity's views and click handlers, and later releases them. The
 * constructor looks up the view for each field under a root view and fails on a missing or wrongly
 * typed view. It sends clicks on the left button, the right button and the add icon to
 * onLeftButton, onRightButton and onAddButton through debouncing listeners. unbind clears the
 * fields and the listeners once; a second call throws.
 */
package com.quarinex.wms.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class ExceptionRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ExceptionRecordActivity target;

    /**
     * Views that were given click listeners, kept so unbind can detach them: the left button, the
     * right button and the add icon, in that order.
     */
    private View view2131427705;
    private View view2131427864;
    private View view2131427670;

    @UiThread
    public ExceptionRecordActivity_ViewBinding(ExceptionRecordActivity target) {
        // Uses the window's decor view as the root, so the views are only found once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExceptionRecordActivity_ViewBinding(final ExceptionRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler method and is used in the error
        // raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
        target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
        view2131427705 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftButton();
            }
        });
        // The middle button has no click handler, so only its field is set.
        target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
        target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
        view2131427864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButton();
            }
        });
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.ivAddBtn, "field 'ivAddBtn' and method 'onAddButton'");
        target.ivAddBtn = Utils.castView(view, R.id.ivAddBtn, "field 'ivAddBtn'", ImageView.class);
        view2131427670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddButton();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
        target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
        target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.tvCheckQty = Utils.findRequiredViewAsType(source, R.id.tvCheckQty, "field 'tvCheckQty'", TextView.class);
        target.incComItem = Utils.findRequiredViewAsType(source, R.id.incComItem, "field 'incComItem'", LinearLayout.class);
        target.incComBoxItem = Utils.findRequiredViewAsType(source, R.id.incComBoxItem, "field 'incComBoxItem'", LinearLayout.class);
        target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
        target.tvBoxNo = Utils.findRequiredViewAsType(source, R.id.tvBoxNo, "field 'tvBoxNo'", TextView.class);
        target.tvCheckBoxQty = Utils.findRequiredViewAsType(source, R.id.tvCheckBoxQty, "field 'tvCheckBoxQty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExceptionRecordActivity target = this.target;
        // Guards against unbinding twice, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.leftButton = null;
        target.middleButton = null;
        target.rightButton = null;
        target.spinnerType = null;
        target.ivAddBtn = null;
        target.mRecyclerView = null;
        target.tvLpnNo = null;
        target.tvSkuCode = null;
        target.tvBarCode = null;
        target.tvSkuName = null;
        target.tvCheckQty = null;
        target.incComItem = null;
        target.incComBoxItem = null;
        target.tvSkuSort = null;
        target.tvBoxNo = null;
        target.tvCheckBoxQty = null;

        // Removing the listeners drops the views' references to the handlers, which hold the
        // activity.
        view2131427705.setOnClickListener(null);
        view2131427705 = null;
        view2131427864.setOnClickListener(null);
        view2131427864 = null;
        view2131427670.setOnClickListener(null);
        view2131427670 = null;
    }
}
