/*
 * Fills QueryDistributionActivity's view fields from the layout by id and routes middle-button
 * clicks to target.onClick; unbind clears both. Every lookup is required, so the constructor fails
 * when an id is missing and must run after the content view is set. unbind works once; a second
 * call throws.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class QueryDistributionActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View middleButtonView;
    /**
     * Null after unbind; a second unbind call sees null and throws.
     */
    private QueryDistributionActivity target;
    @UiThread
    public QueryDistributionActivity_ViewBinding(QueryDistributionActivity target) {
        // Searches from the window's decor view, so ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryDistributionActivity_ViewBinding(final QueryDistributionActivity target, View source) {
        this.target = target;

        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
        // The middle button is looked up once and serves both as the field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
        target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        middleButtonView = view;
        // The debouncing listener merges rapid repeated taps, so one burst of taps gives a single
        // onClick and a single query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
        target.mDeliveryHubSpinner = Utils.findRequiredViewAsType(source, R.id.deliveryHubSpinner, "field 'mDeliveryHubSpinner'", Spinner.class);
        target.mCarrierSpinner = Utils.findRequiredViewAsType(source, R.id.carrierSpinner, "field 'mCarrierSpinner'", Spinner.class);
        target.mDistributionNoEditText = Utils.findRequiredViewAsType(source, R.id.distributionNoEditText, "field 'mDistributionNoEditText'", ScanableEditText.class);
        target.mLoadNoEditText = Utils.findRequiredViewAsType(source, R.id.loadNoEditText, "field 'mLoadNoEditText'", ScanableEditText.class);
        target.mDistributeTimeStartEditText = Utils.findRequiredViewAsType(source, R.id.distributeTimeStartEditText, "field 'mDistributeTimeStartEditText'", ScanableEditText.class);
        target.mDistributeTimeEndEditText = Utils.findRequiredViewAsType(source, R.id.distributeTimeEndEditText, "field 'mDistributeTimeEndEditText'", ScanableEditText.class);
        target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", Spinner.class);
        target.llQueryDispatch = Utils.findRequiredViewAsType(source, R.id.llQueryDispatch, "field 'llQueryDispatch'", LinearLayout.class);
        target.llQueryXSXS = Utils.findRequiredViewAsType(source, R.id.llQueryXSXS, "field 'llQueryXSXS'", LinearLayout.class);
        target.dispatchNoEditText = Utils.findRequiredViewAsType(source, R.id.dispatchNoEditText, "field 'dispatchNoEditText'", ScanableEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryDistributionActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field lets the activity drop its references to the views.
        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.mDeliveryHubSpinner = null;
        target.mCarrierSpinner = null;
        target.mDistributionNoEditText = null;
        target.mLoadNoEditText = null;
        target.mDistributeTimeStartEditText = null;
        target.mDistributeTimeEndEditText = null;
        target.typeSpinner = null;
        target.llQueryDispatch = null;
        target.llQueryXSXS = null;
        target.dispatchNoEditText = null;

        // Removing the listener breaks the path from the button back to target.
        middleButtonView.setOnClickListener(null);
        middleButtonView = null;
    }
}
