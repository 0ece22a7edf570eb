/*
 * Looks up each of the activity's bound views by id and stores it in the matching field; unbind
 * nulls those fields again.
 */
package com.dralezo.storetool.barcodestatistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralezo.storetool.barcodestatistics.R;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class BarcodeStatisticsActivity_ViewBinding implements Unbinder {
    private BarcodeStatisticsActivity target;

    @UiThread
    public BarcodeStatisticsActivity_ViewBinding(BarcodeStatisticsActivity target) {
        // Binds against the window's decor view, so it must run after the activity's layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BarcodeStatisticsActivity_ViewBinding(BarcodeStatisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once, quoting the field name, if the view is absent or
        // has another type, so a layout mismatch shows up at bind time rather than at first use.
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
        target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarcodeStatisticsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the fields, so the binding keeps no hold on
            // the activity afterwards.
            this.target = null;
            target.tblTitle = null;
            target.etCode = null;
            target.ivScan = null;
            target.rvContent = null;
            target.stStateLayout = null;
            target.tvOperation1 = null;
        }
    }
}
