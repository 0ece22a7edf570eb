/*
 * Rebuilds its children from a list of BottomBarModel, one equal-width BottomBarItem per tab, and
 * keeps the selected index in current. A tap runs select, which moves the optional ViewPager
 * without animation. It then redraws every item's status and finally calls the optional listener.
 */
package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The bottom tab bar: one item per tab; a tap shows that tab's page and tells the listener.
 */
public class BottomBarLayout extends LinearLayout {

    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    private int current;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItems(List<BottomBarModel> tabItems) {
        removeAllViews();
        // Resets the selection to the first tab; a null or empty list leaves the bar empty.
        current = 0;
        for (int i = 0; tabItems != null && i < tabItems.size(); i++) {
            final int position = i;
            final BottomBarItem item = new BottomBarItem(getContext(), tabItems.get(i));
            item.setOnClickListener(v -> select(position));
            // Width 0 with weight 1 splits the bar evenly, so four tabs on a 1080 px bar get 270
            // px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateStatus();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void select(int position) {
        current = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        // Status is redrawn before the listener runs, so the listener already sees the new
        // selection.
        updateStatus();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected((BottomBarItem) getChildAt(position), position);
        }
    }

    private void updateStatus() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomBarItem) getChildAt(i)).setStatus(i == current);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem item, int position);
    }

    public interface OnInterceptorSelectedListener {
        boolean onItemSelectedInterceptor(BottomBarItem item, int position);
    }
}
