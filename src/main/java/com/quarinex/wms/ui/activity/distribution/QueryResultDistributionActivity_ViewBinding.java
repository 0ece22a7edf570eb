/*
 * Connects QueryResultDistributionActivity's annotated fields to views in its layout and routes
 * middle-button clicks to its onClick method. The one-argument constructor searches the window's
 * decor view. Each lookup is required, so a missing or wrongly typed view fails the binding.
 * unbind reverses all of this and may run only once.
 */
package com.quarinex.wms.ui.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class QueryResultDistributionActivity_ViewBinding implements Unbinder {

    private QueryResultDistributionActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the middle button.
     */
    private View view2131427771;

    @UiThread
    public QueryResultDistributionActivity_ViewBinding(QueryResultDistributionActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryResultDistributionActivity_ViewBinding(final QueryResultDistributionActivity target, View source) {

        this.target = target;

        View view;

        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.middleButton, "field 'mMiddleButton' and method 'onClick'");
        target.mMiddleButton = Utils.castView(view, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        view2131427771 = view;

        // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick,
        // which calls target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.onClick();
            }
        });

        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        QueryResultDistributionActivity target = this.target;

        // A second unbind finds target already null and throws instead of clearing again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131427771.setOnClickListener(null);

        view2131427771 = null;
    }
}
