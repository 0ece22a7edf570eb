/*
 * Looks up twelve views by id under a root view and stores them in the activity's fields, then
 * sets those fields back to null when unbound. The constructors do all the lookups, and unbind
 * undoes them once. Each lookup must find a view of the requested type under the root, or binding
 * fails with a message that names the field.
 */
package com.quarinex.wms.ui.activity.receive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.ScanableEditText;

public class SkuLogisticsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have already been cleared.
     */
    private SkuLogisticsActivity target;

    @UiThread
    public SkuLogisticsActivity_ViewBinding(SkuLogisticsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this constructor runs, or the required lookups will not find their
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkuLogisticsActivity_ViewBinding(SkuLogisticsActivity target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the id is missing or the
        // view has another type.
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'mLeftButton'", Button.class);
        target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.middleButton, "field 'mMiddleButton'", Button.class);
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'mRightButton'", Button.class);
        target.mSkuCodeTextView = Utils.findRequiredViewAsType(source, R.id.skuCodeTextView, "field 'mSkuCodeTextView'", TextView.class);
        target.mBarCodeTextView = Utils.findRequiredViewAsType(source, R.id.barCodeTextView, "field 'mBarCodeTextView'", TextView.class);
        target.mSkuNameTextView = Utils.findRequiredViewAsType(source, R.id.skuNameTextView, "field 'mSkuNameTextView'", TextView.class);
        // The four measurement inputs are bound as ScanableEditText, so their layout views must be
        // that class for the type check to pass.
        target.mLengthEditText = Utils.findRequiredViewAsType(source, R.id.lengthEditText, "field 'mLengthEditText'", ScanableEditText.class);
        target.mWidthEditText = Utils.findRequiredViewAsType(source, R.id.widthEditText, "field 'mWidthEditText'", ScanableEditText.class);
        target.mHeightEditText = Utils.findRequiredViewAsType(source, R.id.heightEditText, "field 'mHeightEditText'", ScanableEditText.class);
        target.mGrossWeightEditText = Utils.findRequiredViewAsType(source, R.id.grossWeightEditText, "field 'mGrossWeightEditText'", ScanableEditText.class);
        target.mVolumeTextView = Utils.findRequiredViewAsType(source, R.id.volumeTextView, "field 'mVolumeTextView'", TextView.class);
        target.mSpGoodsType = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mSpGoodsType'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkuLogisticsActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so any later unbind call trips the check
        // above.
        this.target = null;

        // Nulling each field drops the activity's references to its views; code that touches these
        // fields after unbind sees null.
        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;
        target.mSkuCodeTextView = null;
        target.mBarCodeTextView = null;
        target.mSkuNameTextView = null;
        target.mLengthEditText = null;
        target.mWidthEditText = null;
        target.mHeightEditText = null;
        target.mGrossWeightEditText = null;
        target.mVolumeTextView = null;
        target.mSpGoodsType = null;
    }
}
