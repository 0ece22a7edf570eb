/*
 * Draws one dot per pager page and marks the current one, following the pager through a
 * page-change listener. setViewPager rebuilds the dots from the adapter's count and selects the
 * current page. select paints each dot, using a drawable resource when one is set and a drawn
 * white or grey oval otherwise.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of the pager; the current page's dot is filled.
 */
public class CircleIndicator extends LinearLayout {

    /** Where the dots sit along the indicator. */
    public enum Gravity {
        /**
         * Converted to platform gravity in setIndicatorLayoutGravity.
         */
        LEFT, CENTER, RIGHT
    }

    /**
     * A resource id of 0 means no drawable is set, and select then draws a grey oval instead.
     */
    private int indicatorBackground;
    private int indicatorSelectedBackground;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // With no adapter there are no dots, and the select call below finds no children to paint.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // The dot side is 8dp in pixels, for example 16px at density 2, with 8px of margin on each
        // side, so each dot takes 32px of width.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Paints every dot now; the listener only repaints on later page changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** A drawable for the other pages' dots instead of the drawn grey dot. */
    public void setIndicatorBackground(int resId) {
        // Takes effect at the next select, that is, the next setViewPager or page change.
        indicatorBackground = resId;
    }

    /** A drawable for the current page's dot instead of the drawn white dot. */
    public void setIndicatorSelectedBackground(int resId) {
        indicatorSelectedBackground = resId;
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        // LEFT and RIGHT keep the dots vertically centred; CENTER, and any other value, centres
        // them both ways.
        setGravity(gravity == Gravity.LEFT ? android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL
                : gravity == Gravity.RIGHT ? android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL
                : android.view.Gravity.CENTER);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: with position 2 and only indicatorSelectedBackground set, dot 2 gets that
            // resource and the others fall through to the grey oval.
            int res = i == position ? indicatorSelectedBackground : indicatorBackground;
            if (res != 0) {
                getChildAt(i).setBackgroundResource(res);
                continue;
            }
            // A new drawable is made for each dot on every call, so the dots share no drawable
            // state.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
