/*
 * Connects the layout's views to BoxLogisticsActivity's fields and disconnects them again. The
 * constructors look up each view by id under a root view and cast it to the field's type. unbind
 * first drops the target reference and then sets every bound field to null, so it can succeed only
 * once per binding.
 */
package com.quarinex.wms.ui.activity.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

/**
 * {@link BoxLogisticsActivity_ViewBinding} 箱信息采集页
 */
public class BoxLogisticsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; it becomes null afterwards, which is how a
     * repeated unbind is detected.
     */
    private BoxLogisticsActivity target;

    @UiThread
    public BoxLogisticsActivity_ViewBinding(BoxLogisticsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxLogisticsActivity_ViewBinding(BoxLogisticsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the quoted field when its id is missing
        // or the view has a different type, so the layout must contain every id listed here.
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'",
                Button.class);
        target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'",
                Button.class);
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'",
                Button.class);

        target.mProductSkuPdNoEditText = Utils.findRequiredViewAsType(source, R.id.productSkuPdNoEditText,
                "field 'mProductSkuPdNoEditText'", ScanableEditText.class);

        target.mLengthEditText = Utils.findRequiredViewAsType(source, R.id.lengthEditText, "field 'mLengthEditText'",
                ScanableEditText.class);

        target.mWidthEditText = Utils.findRequiredViewAsType(source, R.id.widthEditText, "field 'mWidthEditText'",
                ScanableEditText.class);

        target.mHeightEditText = Utils.findRequiredViewAsType(source, R.id.heightEditText, "field 'mHeightEditText'",
                ScanableEditText.class);

        target.mGrossWeightEditText = Utils.findRequiredViewAsType(source, R.id.grossWeightEditText,
                "field 'mGrossWeightEditText'", ScanableEditText.class);

        target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.volumeTextView, "field 'mVolumeTextView'",
                TextView.class);

        target.mProductPackRateEditText = Utils.findRequiredViewAsType(source, R.id.productPackRateEditText,
                "field 'mProductPackRateEditText'", ScanableEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoxLogisticsActivity target = this.target;
        // A second call finds target already null and throws, so unbind may be called at most once
        // per binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null here means the activity no longer references its views after
        // unbinding.
        target.mLeftButton = null;

        target.mMiddleButton = null;

        target.mRightButton = null;

        target.mProductSkuPdNoEditText = null;

        target.mLengthEditText = null;

        target.mWidthEditText = null;

        target.mHeightEditText = null;

        target.mGrossWeightEditText = null;

        target.mVolumeTextView = null;

        target.mProductPackRateEditText = null;
    }
}
