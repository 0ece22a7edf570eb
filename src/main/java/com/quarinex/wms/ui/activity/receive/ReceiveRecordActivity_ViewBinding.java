/*
 * Looks up the receive-record screen's widgets in a source view and assigns them to
 * package-visible fields of ReceiveRecordActivity. It also wires six buttons to the activity's
 * single onClick handler. The one-argument constructor takes the activity window's decor view as
 * the source and passes it to the two-argument constructor, which does all the binding. Each
 * clickable view is kept in its own field so that unbind can later detach its listener. unbind
 * nulls the activity's fields and those listeners and works only once: a second call finds target
 * null and throws.
 */
package com.quarinex.wms.ui.activity.receive;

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

public class ReceiveRecordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the bindings as already released and
     * makes any later unbind call fail.
     */
    private ReceiveRecordActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on this button; the five fields
     * below serve the same purpose for the other clickable views.
     */
    private View view2131427705;

    private View view2131427771;

    private View view2131427864;

    private View view2131427512;

    private View view2131427757;

    private View view2131428179;

    @UiThread
    public ReceiveRecordActivity_ViewBinding(ReceiveRecordActivity target) {
        // The decor view is the root of the whole window, so every id looked up in the other
        // constructor must exist somewhere in the activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveRecordActivity_ViewBinding(final ReceiveRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and uses the description string to name
        // the missing field and method, so a layout lacking any of these ids stops binding at that
        // step.
        view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
        target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
        view2131427705 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // dispatched, so a rapid double tap reaches onClick once; every button routes to the same
        // target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
        target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        view2131427771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
        target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
        view2131427864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call; a widget of the wrong type
        // in the layout fails here rather than at first use.
        target.mReceiptNoEditText = Utils.findRequiredViewAsType(source, R.id.receiptNoEditText, "field 'mReceiptNoEditText'", ScanableEditText.class);
        target.mLpnNoEditText = Utils.findRequiredViewAsType(source, R.id.lpnNoEditText, "field 'mLpnNoEditText'", ScanableEditText.class);
        target.mSkuCodeEditText = Utils.findRequiredViewAsType(source, R.id.skuCodeEditText, "field 'mSkuCodeEditText'", ScanableEditText.class);
        view = Utils.findRequiredView(source, R.id.detailButton, "field 'mDetailButton' and method 'onClick'");
        target.mDetailButton = Utils.castView(view, R.id.detailButton, "field 'mDetailButton'", Button.class);
        view2131427512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lotCompleteButton, "field 'mLotCompleteButton' and method 'onClick'");
        target.mLotCompleteButton = Utils.castView(view, R.id.lotCompleteButton, "field 'mLotCompleteButton'", Button.class);
        view2131427757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wholeCompleteButton, "field 'mWholeCompleteButton' and method 'onClick'");
        target.mWholeCompleteButton = Utils.castView(view, R.id.wholeCompleteButton, "field 'mWholeCompleteButton'", Button.class);
        view2131428179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are display and quantity-entry fields with no listeners, so unbind
        // only has to null them.
        target.mPackRateTextView = Utils.findRequiredViewAsType(source, R.id.packRateTextView, "field 'mPackRateTextView'", TextView.class);
        target.mBarCodeTextView = Utils.findRequiredViewAsType(source, R.id.barCodeTextView, "field 'mBarCodeTextView'", TextView.class);
        target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
        target.mExpectedQtyTextView = Utils.findRequiredViewAsType(source, R.id.expectedQtyTextView, "field 'mExpectedQtyTextView'", TextView.class);
        target.mReceivedQtyTextView = Utils.findRequiredViewAsType(source, R.id.receivedQtyTextView, "field 'mReceivedQtyTextView'", TextView.class);
        target.mBoxQtyEditText = Utils.findRequiredViewAsType(source, R.id.boxQtyEditText, "field 'mBoxQtyEditText'", ScanableEditText.class);
        target.mPartQtyEditText = Utils.findRequiredViewAsType(source, R.id.partQtyEditText, "field 'mPartQtyEditText'", ScanableEditText.class);
        target.mTotalQtyTextView = Utils.findRequiredViewAsType(source, R.id.totalQtyTextView, "field 'mTotalQtyTextView'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local before clearing this.target keeps the activity reachable for nulling
        // its fields while making any repeat call throw.
        ReceiveRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the activity's references to the view hierarchy; any activity
        // code that touches these fields after unbind will see null.
        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.mReceiptNoEditText = null;
        target.mLpnNoEditText = null;
        target.mSkuCodeEditText = null;
        target.mDetailButton = null;
        target.mLotCompleteButton = null;
        target.mWholeCompleteButton = null;
        target.mPackRateTextView = null;
        target.mBarCodeTextView = null;
        target.mSkuNameTextView = null;
        target.mExpectedQtyTextView = null;
        target.mReceivedQtyTextView = null;
        target.mBoxQtyEditText = null;
        target.mPartQtyEditText = null;
        target.mTotalQtyTextView = null;
        target.tvCompany = null;

        // Removing each listener drops the anonymous class's hold on target, which the views would
        // otherwise keep reachable; the view field is then nulled as well.
        view2131427705.setOnClickListener(null);
        view2131427705 = null;
        view2131427771.setOnClickListener(null);
        view2131427771 = null;
        view2131427864.setOnClickListener(null);
        view2131427864 = null;
        view2131427512.setOnClickListener(null);
        view2131427512 = null;
        view2131427757.setOnClickListener(null);
        view2131427757 = null;
        view2131428179.setOnClickListener(null);
        view2131428179 = null;
    }
}
