/*
 * Connects InPickPartitionActivity's bound fields to the views under a root view and routes taps
 * on the middle button to onMiddleButtonClick. The constructor looks up each view by id, failing
 * if a required one is absent. It keeps the middle button so that unbind() can later null the
 * fields and detach the listener, which it does only once.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class InPickPartitionActivity_ViewBinding implements Unbinder{

    private InPickPartitionActivity target;
    private View view2131427771;

    @UiThread
    public InPickPartitionActivity_ViewBinding(InPickPartitionActivity target) {
        // Uses the activity's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InPickPartitionActivity_ViewBinding(final InPickPartitionActivity target, View source) {
        this.target = target;

        View view;
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.middleButton, "field 'middleButton' and method 'onMiddleButtonClick'");
        target.middleButton = Utils.castView(view, R.id.middleButton, "field 'middleButton'", Button.class);
        view2131427771 = view;
        // A debouncing listener, so rapid repeated taps are collapsed rather than each reaching
        // onMiddleButtonClick; the tapped view is cast to Button before the call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMiddleButtonClick(Utils.<Button>castParam(p0, "doClick", 0, "onMiddleButtonClick", 0, Button.class));
            }
        });
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
        target.edtLpnNo = Utils.findRequiredViewAsType(source, R.id.edtLpnNo, "field 'edtLpnNo'", ScanableEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InPickPartitionActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftButton = null;
        target.middleButton = null;
        target.rightButton = null;
        target.edtLpnNo = null;
        target.mRecyclerView = null;

        // Removes the listener so the button no longer references the activity.
        view2131427771.setOnClickListener(null);
        view2131427771 = null;

    }
}
