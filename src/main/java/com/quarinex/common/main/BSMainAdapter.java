/*
 * Serves the main screen's pages from a SparseArray, with positions mapped to the array's keys in
 * ascending order.
 */
package com.quarinex.common.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * The main screen's pages in key order; the keys may have gaps.
 */
public class BSMainAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragments;

    public BSMainAdapter(FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is an index, not a key: with keys 0, 2 and 5, position 1 returns the
        // fragment stored under key 2.
        return fragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the key as the item id ties each fragment to its key rather than to its position,
        // even when the keys have gaps.
        return fragments.keyAt(position);
    }
}
