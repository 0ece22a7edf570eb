/*
 * Shows a swipeable guide. Image resource ids are read once from an array resource. A fragment
 * state adapter then gives each page its index, its image and the page count, and a circle
 * indicator follows the pager's position.
 */
package com.quarinex.main.guide;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.main.R;
import com.quarinex.main.R2;

/**
 * 引导页activity
 */
@Route(path = "guide")
public class GuideActivity extends BSBaseActivity {

    @BindView(R2.id.vp_image)
    ViewPager vpImage;
    @BindView(R2.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * Filled by initResource before the adapter exists, and its length is the page count.
     */
    private int[] mRes;

    @Override
    protected ExBasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setAdapter, because getCount and getItem both read mRes.
        initResource();
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        vpImage.setAdapter(adapter);
        circleIndicator.setViewPager(vpImage);
    }

    private void initResource() {
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.guide_images);
        int k = ta.length();
        mRes = new int[k];
        // Copies each id out, so an array of 4 images yields mRes of length 4. An entry that is
        // not a resource gives 0.
        for (int i = 0; i < k; ++i) {
            mRes[i] = ta.getResourceId(i, 0);
        }

        // Releases the typed array once its ids are copied.
        ta.recycle();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Passing the count lets each page work out whether it is the last one.
            return GuideFragment.getInstance(position, mRes[position], getCount());
        }

        @Override
        public int getCount() {
            return mRes.length;
        }


    }
}
