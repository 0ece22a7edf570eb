/*
 * Connects a CountRoll1Activity's fields, namely the title bar, the code input, the scan icon, the
 * list, the state layout, the two operation buttons and the two tips, to their views by id, and
 * nulls them on unbind. Build it after the content view is set, because each lookup is required
 * and throws on a missing or mistyped view. Unbind works only once.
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

public class CountRoll1Activity_ViewBinding implements Unbinder {
    private CountRoll1Activity target;

    @UiThread
    public CountRoll1Activity_ViewBinding(CountRoll1Activity target) {
        // Searching from the decor view covers the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CountRoll1Activity_ViewBinding(CountRoll1Activity target, View source) {
        this.target = target;

        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", ListView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'",
                StateLayout.class);
        target.tvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'tvOperation1'",
                TextView.class);
        target.tvOperation2 = Utils.findRequiredViewAsType(source, R.id.tv_operation2, "field 'tvOperation2'",
                TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountRoll1Activity target = this.target;
        // Unbinding a second time throws rather than repeating the clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is cleared here, and a newly bound view needs a
        // matching line.
        target.tblTitle = null;
        target.etCode = null;
        target.ivScan = null;
        target.rvContent = null;
        target.stStateLayout = null;
        target.tvOperation1 = null;
        target.tvOperation2 = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
    }
}
