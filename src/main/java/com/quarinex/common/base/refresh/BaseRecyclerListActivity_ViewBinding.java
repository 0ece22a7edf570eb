/*
 * Binds the five view fields of a BaseRecyclerListActivity to views found by id, using
 * ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong
 * type; unbind sets the fields back to null. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.quarinex.common.base.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class BaseRecyclerListActivity_ViewBinding implements Unbinder {
    private BaseRecyclerListActivity target;

    @UiThread
    public BaseRecyclerListActivity_ViewBinding(BaseRecyclerListActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRecyclerListActivity_ViewBinding(BaseRecyclerListActivity target, View source) {
        this.target = target;

        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", IStateLayout.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRecyclerListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.tblTitle = null;
        target.rvContent = null;
        target.llRoot = null;
        target.stStateLayout = null;
        target.llTitleContent = null;
    }
}
