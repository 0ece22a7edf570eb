/*
 * Looks up the views of a ReceivedInLpnActivity layout by id and stores them in the activity's
 * fields. Clicks on the left and right buttons are sent to the activity's onClick through
 * debounced listeners. The two-argument constructor does all the work, and the one-argument form
 * searches the whole window. unbind must run once: it nulls the view fields and detaches the
 * button listeners, and a second call throws.
 */
package com.quarinex.wms.ui.activity.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class ReceivedInLpnActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ReceivedInLpnActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach both buttons to remove their
     * listeners after those fields are nulled.
     */
    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public ReceivedInLpnActivity_ViewBinding(ReceivedInLpnActivity target) {
        // The window's decor view is the root of the whole screen, so each id below is searched
        // across all of it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivedInLpnActivity_ViewBinding(final ReceivedInLpnActivity target, View source) {
        this.target = target;

        View view;
        // The description string only names the field and method in the error raised when the id
        // is not found in the layout.
        view = Utils.findRequiredView(source, R.id.leftButton, "field 'mLeftButton' and method 'onClick'");
        target.mLeftButton = Utils.castView(view, R.id.leftButton, "field 'mLeftButton'", Button.class);
        leftButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The middle button gets a field but no listener here.
        target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'mRightButton' and method 'onClick'");
        target.mRightButton = Utils.castView(view, R.id.rightButton, "field 'mRightButton'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLpnNoTextView = Utils.findRequiredViewAsType(source, R.id.lpnNoTextView, "field 'mLpnNoTextView'", TextView.class);
        target.mReceiptNoTextView = Utils.findRequiredViewAsType(source, R.id.receiptNoTextView, "field 'mReceiptNoTextView'", TextView.class);
        target.mPinTextView = Utils.findRequiredViewAsType(source, R.id.pinTextView, "field 'mPinTextView'", TextView.class);
        target.mQtyTextView = Utils.findRequiredViewAsType(source, R.id.qtyTextView, "field 'mQtyTextView'", TextView.class);
        target.mQtyReceiveLayout = Utils.findRequiredViewAsType(source, R.id.qtyReceiveLayout, "field 'mQtyReceiveLayout'", LinearLayout.class);
        target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
        target.mSkuCodeEditText = Utils.findRequiredViewAsType(source, R.id.skuCodeEditText, "field 'mSkuCodeEditText'", ScanableEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceivedInLpnActivity target = this.target;
        // The target is cleared just below, so any later call lands in this branch.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.mLpnNoTextView = null;
        target.mReceiptNoTextView = null;
        target.mPinTextView = null;
        target.mQtyTextView = null;
        target.mQtyReceiveLayout = null;
        target.mSkuNameTextView = null;
        target.mSkuCodeEditText = null;
        target.mRecyclerView = null;

        // The anonymous listeners capture the activity, so removing them stops the buttons from
        // keeping it reachable.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
