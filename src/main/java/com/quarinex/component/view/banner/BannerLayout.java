/*
 * Builds a banner by wrapping a BaseBannerAdapter in a new ViewPager and stacking a
 * CircleIndicator over its bottom edge. setBannerAdapter is the entry point: it clears the layout,
 * makes the pager, adds both children and then hooks the indicator to the pager. The page count
 * comes straight from the adapter's data list, and each page view comes from the adapter's
 * getView.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager of banner pages with a dot indicator along its bottom.
 */
public class BannerLayout extends FrameLayout {

    private final CircleIndicator indicator;
    private ViewPager pager;

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Made once and kept for the layout's lifetime, so setIndicatorBackground and similar
        // settings made through getIndicator survive later setBannerAdapter calls.
        indicator = new CircleIndicator(context, null);
    }

    public CircleIndicator getIndicator() {
        return indicator;
    }

    public void setContentHeight(int height) {
        // Before setBannerAdapter has run there is no pager and the call does nothing; the new
        // height is only applied at the pager's next layout.
        if (pager != null) pager.getLayoutParams().height = height;
    }

    public void setBannerAdapter(final BaseBannerAdapter<?> adapter) {
        // Detaches the old pager and the indicator; the indicator must have no parent before it
        // can be added again below.
        removeAllViews();
        pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return page(adapter, container, position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Takes this layout's own height when it has layout params, otherwise fills the parent.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, getLayoutParams() == null
                ? LayoutParams.MATCH_PARENT : getLayoutParams().height));
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Comes last because the indicator counts its dots from the pager's adapter, which must
        // already be set.
        indicator.setViewPager(pager);
    }

    /**
     * The generic method ties the wildcard adapter to a single T, so the data item and getView
     * agree on type.
     */
    private static <T> View page(BaseBannerAdapter<T> adapter, ViewGroup container, int position) {
        return adapter.getView(container, position, adapter.data.get(position));
    }
}
