/*
 * Connects a CountDiffListActivity's fields to the views in its layout, finding each one by id
 * under a root view, and sets those fields back to null on unbind. Construct the binding only
 * after the activity's content view is set, because every lookup is required and throws if its
 * view is missing or has the wrong type.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountDiffListActivity_ViewBinding implements Unbinder {
    private CountDiffListActivity target;

    @UiThread
    public CountDiffListActivity_ViewBinding(CountDiffListActivity target) {
        // The window's decor view is the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountDiffListActivity_ViewBinding(CountDiffListActivity target, View source) {
        this.target = target;

        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'",
                StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDiffListActivity target = this.target;
        // A binding clears once, and a second unbind call fails here instead of nulling the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tblTitle = null;
        target.etCode = null;
        target.ivScan = null;
        target.rvContent = null;
        target.stStateLayout = null;
    }
}
