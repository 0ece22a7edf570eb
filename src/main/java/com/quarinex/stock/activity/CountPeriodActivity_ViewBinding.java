/*
 * Connects a CountPeriodActivity's fields, namely the title bar, the task tips, the code input,
 * the scan icon, the list, the state layout, the totals and the operation button, to their views
 * by id, and nulls them all on unbind. It must be built after the content view is set, since each
 * lookup is required, and it can unbind only once.
 */
package com.quarinex.stock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;

public class CountPeriodActivity_ViewBinding implements Unbinder {
    private CountPeriodActivity target;

    @UiThread
    public CountPeriodActivity_ViewBinding(CountPeriodActivity target) {
        // The decor view is the root, so ids anywhere in the activity's window resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountPeriodActivity_ViewBinding(CountPeriodActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name labels that error.
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.tvTaskTip1 = Utils.findRequiredViewAsType(source, R.id.tv_task_tip1, "field 'tvTaskTip1'", TextView.class);
        target.tvTaskTip2 = Utils.findRequiredViewAsType(source, R.id.tv_task_tip2, "field 'tvTaskTip2'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'",
                StateLayout.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountPeriodActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is set back to null here, so a view added above
        // needs a matching line.
        target.tblTitle = null;
        target.tvTaskTip1 = null;
        target.tvTaskTip2 = null;
        target.etCode = null;
        target.ivScan = null;
        target.rvContent = null;
        target.stStateLayout = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvOperation1 = null;
    }
}
