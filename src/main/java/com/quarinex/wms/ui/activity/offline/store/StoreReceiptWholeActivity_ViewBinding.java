/*
 * Links StoreReceiptWholeActivity's annotated fields to views found under a root view and routes
 * clicks on the middle button to its OnClick method. The constructor fills each field by id and
 * fails if a required view is missing or has the wrong type. unbind nulls every field and detaches
 * the click listener, and it may run only once.
 */
package com.quarinex.wms.ui.activity.offline.store;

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

public class StoreReceiptWholeActivity_ViewBinding implements Unbinder {
    private StoreReceiptWholeActivity target;

    /**
     * Kept so that unbind can remove the click listener from this exact view.
     */
    private View mMiddleButtonView;

    @UiThread
    public StoreReceiptWholeActivity_ViewBinding(StoreReceiptWholeActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreReceiptWholeActivity_ViewBinding(final StoreReceiptWholeActivity target, View source) {
        this.target = target;

        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
        View view;
        // The description text is used only in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'OnClick'");
        target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        mMiddleButtonView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so one tap runs OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
        target.recyclerViewNoAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewNoAccept, "field 'recyclerViewNoAccept'", XRecyclerView.class);
        target.recyclerViewAccept = Utils.findRequiredViewAsType(source, R.id.recyclerViewAccept, "field 'recyclerViewAccept'", XRecyclerView.class);
        target.boxNoEditText = Utils.findRequiredViewAsType(source, R.id.boxNoEditText, "field 'boxNoEditText'", ScanableEditText.class);
        target.acceptNumTv = Utils.findRequiredViewAsType(source, R.id.acceptNumTv, "field 'acceptNumTv'", TextView.class);
        target.noAcceptNumTv = Utils.findRequiredViewAsType(source, R.id.noAcceptNumTv, "field 'noAcceptNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreReceiptWholeActivity target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.recyclerViewNoAccept = null;
        target.recyclerViewAccept = null;
        target.boxNoEditText = null;
        target.acceptNumTv = null;
        target.noAcceptNumTv = null;

        // Removing the listener ends the view's reference to the activity held through the
        // anonymous listener.
        mMiddleButtonView.setOnClickListener(null);
        mMiddleButtonView = null;
    }
}
