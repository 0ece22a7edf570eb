/*
 * Binds the view fields of an OutPickExecuteActivity to views found by resource id in its layout,
 * and later clears them. The one-argument constructor searches under the window's decor view, and
 * the two-argument constructor searches under any root it is given. Each lookup throws if its id
 * is missing under that root or the view is not of the expected class, so a layout change without
 * a matching field change fails as soon as the screen is bound. unbind nulls every bound field and
 * may be called only once.
 */
package com.quarinex.wms.ui.activity.outwh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

/**
 * The only state is the bound activity, and a null value here marks the bindings as already
 * cleared.
 */
public class OutPickExecuteActivity_ViewBinding implements Unbinder {
    private OutPickExecuteActivity target;

    @UiThread
    public OutPickExecuteActivity_ViewBinding(OutPickExecuteActivity target) {
        // The decor view only holds these ids after the activity has set its content view, so
        // binding before that makes the first lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutPickExecuteActivity_ViewBinding(OutPickExecuteActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception that ButterKnife throws when the
        // id is absent or the view cannot be cast to the given class.
        target.tv_00 = Utils.findRequiredViewAsType(source, R.id.tv_00, "field 'tv_00'", TextView.class);
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
        target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
        target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
        target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
        target.tv_pro_num = Utils.findRequiredViewAsType(source, R.id.tv_pro_num, "field 'tv_pro_num'", TextView.class);
        target.tv_need_pick_num = Utils.findRequiredViewAsType(source, R.id.tv_need_pick_num, "field 'tv_need_pick_num'", TextView.class);
        // The three input fields are bound as ScanableEditText, so the layout must declare that
        // view class or the cast here fails.
        target.et_picked_num = Utils.findRequiredViewAsType(source, R.id.et_picked_num, "field 'et_picked_num'", ScanableEditText.class);
        target.tv_pro_name = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
        target.tv_bar_code = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tv_bar_code'", TextView.class);
        target.et_loc = Utils.findRequiredViewAsType(source, R.id.et_loc, "field 'et_loc'", ScanableEditText.class);
        target.et_pro_num = Utils.findRequiredViewAsType(source, R.id.et_pro_num, "field 'et_pro_num'", ScanableEditText.class);
        target.ll_discrete_area = Utils.findRequiredViewAsType(source, R.id.ll_discrete_area, "field 'll_discrete_area'", LinearLayout.class);
        // These two fields take views with the ids leftButton and rightButton even though the
        // field names differ.
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
        target.indexTextView = Utils.findRequiredViewAsType(source, R.id.indexTextView, "field 'indexTextView'", TextView.class);
        target.packRateLinear = Utils.findRequiredViewAsType(source, R.id.packRateLinear, "field 'packRateLinear'", LinearLayout.class);
        target.tv_pack_rate = Utils.findRequiredViewAsType(source, R.id.tv_pack_rate, "field 'tv_pack_rate'", TextView.class);
        target.tv_groupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tv_groupNo'", TextView.class);
        target.llSkuPdNo = Utils.findRequiredViewAsType(source, R.id.llSkuPdNo, "field 'llSkuPdNo'", LinearLayout.class);
        target.llLotNo = Utils.findRequiredViewAsType(source, R.id.llLotNo, "field 'llLotNo'", LinearLayout.class);
        target.tvSkuPdNo = Utils.findRequiredViewAsType(source, R.id.tvSkuPdNo, "field 'tvSkuPdNo'", TextView.class);
        target.tvLotNo = Utils.findRequiredViewAsType(source, R.id.tvLotNo, "field 'tvLotNo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OutPickExecuteActivity target = this.target;
        // A second unbind finds the target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the check above even if nulling
        // the fields below were interrupted.
        this.target = null;

        // After this point every field is null, and any activity code that still reads them will
        // throw a NullPointerException.
        target.tv_00 = null;
        target.tv_01 = null;
        target.tv_10 = null;
        target.tv_11 = null;
        target.tv_21 = null;
        target.tv_loc = null;
        target.tv_pro_num = null;
        target.tv_need_pick_num = null;
        target.et_picked_num = null;
        target.tv_pro_name = null;
        target.tv_bar_code = null;
        target.et_loc = null;
        target.et_pro_num = null;
        target.ll_discrete_area = null;
        target.mLeftButton = null;
        target.mRightButton = null;
        target.indexTextView = null;
        target.packRateLinear = null;
        target.tv_pack_rate = null;
        target.tv_groupNo = null;
        target.llSkuPdNo = null;
        target.llLotNo = null;
        target.tvSkuPdNo = null;
        target.tvLotNo = null;
    }
}
