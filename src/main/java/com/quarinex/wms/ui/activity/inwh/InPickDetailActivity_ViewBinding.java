/*
 * Binds the two header text views and the record list of InPickDetailActivity by id, and clears
 * them again on unbind, which may be called only once.
 */
package com.quarinex.wms.ui.activity.inwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;

public class InPickDetailActivity_ViewBinding implements Unbinder {
    private InPickDetailActivity target;

    @UiThread
    public InPickDetailActivity_ViewBinding(InPickDetailActivity target) {
        // Searches the activity's decor view, so all three ids must be in its view tree. A missing
        // or wrongly typed view throws an exception that includes the given field description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InPickDetailActivity_ViewBinding(InPickDetailActivity target, View source) {
        this.target = target;

        target.tvLpnNo = Utils.findRequiredViewAsType(source, R.id.tvLpnNo, "field 'tvLpnNo'", TextView.class);
        target.tvInPickType = Utils.findRequiredViewAsType(source, R.id.tvInPickType, "field 'tvInPickType'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InPickDetailActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLpnNo = null;
        target.tvInPickType = null;
        target.mRecyclerView = null;

    }
}
