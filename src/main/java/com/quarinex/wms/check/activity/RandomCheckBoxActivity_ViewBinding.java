/*
 * Binds RandomCheckBoxActivity's view fields to views looked up by id in a source view and wires
 * the left and right buttons to onLeftButton and onRightButton through debouncing click listeners.
 * The one-argument constructor uses the activity window's decor view as that source. unbind
 * reverses the binding by clearing the activity's fields and both click listeners, and it can
 * succeed only once per instance.
 */
package com.quarinex.wms.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class RandomCheckBoxActivity_ViewBinding implements Unbinder {
    private RandomCheckBoxActivity target;

    /**
     * The two button views are kept here so unbind can still remove their listeners after the
     * activity's fields have been set to null.
     */
    private View leftButtonView;


    private View rightButtonView;
    @UiThread
    public RandomCheckBoxActivity_ViewBinding(RandomCheckBoxActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RandomCheckBoxActivity_ViewBinding(final RandomCheckBoxActivity target, View source) {

        this.target = target;

        View view;
        // The description names both the field and the click method so that the exception
        // ButterKnife raises for a missing id says what needed it.
        view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButton'");
        target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
        leftButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftButton();
            }
        });
        // middleButton is bound as a field only; it gets no click listener.
        target.middleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'middleButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onRightButton'");
        target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightButton();
            }
        });
        target.edtScan = Utils.findRequiredViewAsType(source, R.id.edtScan, "field 'edtScan'", ScanableEditText.class);
        target.tvSkuSort = Utils.findRequiredViewAsType(source, R.id.tvSkuSort, "field 'tvSkuSort'", TextView.class);
        target.tvBoxNo = Utils.findRequiredViewAsType(source, R.id.tvBoxNo, "field 'tvBoxNo'", TextView.class);
        target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tvPageIndex, "field 'tvPageIndex'", TextView.class);
        target.tvSkuCode = Utils.findRequiredViewAsType(source, R.id.tvSkuCode, "field 'tvSkuCode'", TextView.class);
        target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
        target.edtCheckQty = Utils.findRequiredViewAsType(source, R.id.edtCheckQty, "field 'edtCheckQty'", ScanableEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // The target is read into a local and the field cleared first, so a second unbind call
        // finds null and throws.
        RandomCheckBoxActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftButton = null;
        target.middleButton = null;
        target.rightButton = null;
        target.edtScan = null;
        target.tvSkuSort = null;
        target.tvBoxNo = null;
        target.tvPageIndex = null;
        target.tvSkuCode = null;
        target.tvBarCode = null;
        target.tvSkuName = null;
        target.edtCheckQty = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
