/*
 * A spinner that remembers the position last passed to either setSelection overload and reports it
 * from getSelectedItemPosition, instead of the position the base class tracks. Before any
 * setSelection call it reports -1.
 */
package com.dralezo.storetool.manualeditinventory.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class ReasonSpinner extends AppCompatSpinner {
    private int mSelection = -1;

    public ReasonSpinner(Context context) {
        super(context);
    }

    public ReasonSpinner(Context context, int mode) {
        super(context, mode);
    }

    public ReasonSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReasonSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReasonSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public ReasonSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Both overloads record the position before delegating, so either path updates what
     * getSelectedItemPosition returns.
     */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        mSelection = position;
        super.setSelection(position, animate);
    }

    /**
     * Returns the requested position as stored, with no bounds check, so it can differ from what
     * the adapter holds.
     */
    @Override
    public int getSelectedItemPosition() {
        return mSelection;
    }
}
