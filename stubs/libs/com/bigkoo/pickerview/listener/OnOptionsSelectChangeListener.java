/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: told when the
 * highlighted options change before a pick.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
