/*
 * Base main screen: a non-swipeable ViewPager driven by a bottom tab bar. Subclasses supply the
 * tab models and a web-fragment fallback. Each tab link is resolved to a Fragment through the
 * router, then the subclass, then a generic H5 fragment for network URLs. Tabs that resolve to
 * nothing are removed from tabItems, so the tab bar and pager are built from the same filtered
 * list.
 */
package com.quarinex.common.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.quarinex.basic.view.tabbar.BottomBarLayout;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.R;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.router.EnterH5Model;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for bottom-bar item selection; the layout from getLayoutId must contain the
 * viewpager and bottom_bar views.
 */
public abstract class BSMainActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends BSBaseActivity<V, P> implements BottomBarLayout.OnItemSelectedListener {

    /**
     * Replaced in place by initFragments with only the tabs that produced a Fragment, so it must
     * support clear and addAll.
     */
    protected List<BottomBarModel> tabItems;
    protected NoScrollViewPager mViewPager;
    protected BSMainAdapter mainAdapter;
    protected BottomBarLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (BottomBarLayout) findViewById(R.id.bottom_bar);
        // Must be set before initFragments, which reads it.
        tabItems = getBottomTabs();

        mainAdapter = new BSMainAdapter(getSupportFragmentManager(), initFragments());
        mViewPager.setAdapter(mainAdapter);
        // Swiping and smooth scrolling are off, so only the tab bar changes pages.
        mViewPager.setScrollble(false);
        mViewPager.setSmoothScrollble(false);
        // Keeps every page alive, so tab fragments are not torn down when switching.
        mViewPager.setOffscreenPageLimit(mainAdapter.getCount());
        tabLayout.setTabItems(tabItems);
        tabLayout.setViewPager(mViewPager);
        tabLayout.setOnItemSelectedListener(this);
    }

    /**
     * Filters the given list in place, so the caller sees the surviving tabs afterwards.
     */
    public void updateTabs(List<BottomBarModel> tabs) {
        tabItems = tabs;
        // 每次更新重新构建 mainAdapter
        mainAdapter = new BSMainAdapter(getSupportFragmentManager(), initFragments());
        mViewPager.setAdapter(mainAdapter);
        tabLayout.setTabItems(tabItems);
        tabLayout.setViewPager(mViewPager);
    }

    /**
     * Keys are original tab positions. If tabs A, B, C have B unresolvable, the keys are 0 and 2
     * while tabItems becomes [A, C]. A null or empty tabItems returns an empty array and leaves
     * tabItems as is.
     */
    private SparseArray<Fragment> initFragments() {
        SparseArray<Fragment> list = new SparseArray<>();
        final List<BottomBarModel> resultTabList = new ArrayList<>();
        if (tabItems != null && !tabItems.isEmpty()) {
            for (int i = 0; i < tabItems.size(); i++) {
                final BottomBarModel item = tabItems.get(i);
                if(item != null && !TextUtils.isEmpty(item.getLink())) {
                    // skip() asks the router to resolve the link without opening it; when a route
                    // matches, onFound stores its destination key on the tab item.
                    Object promot = Router.getInstance().build(item.getLink()).skip().navigation(mContext, new NavCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                            item.setRouterKey(postcard.getDestinationKey());
                        }
                    });
                    // Router found nothing: the subclass gets a chance to supply a web fragment.
                    if (promot == null) {
                        promot = getWebFragment(item.getLink());
                    }
                    if (promot == null) {
                        // Last resort: an http or https link opens in a generic H5 fragment; any
                        // other link drops the tab.
                        if (URLUtil.isNetworkUrl(item.getLink())) {
                            EnterH5Model model = new EnterH5Model();
                            model.setUrl(item.getLink());
                            promot = KidH5Fragment.getInstance(model.toBundle(), null);
                        } else {
                            // 该item 为非法
                            continue;
                        }
                    }

                    // A non-Fragment router result also drops the tab.
                    if (promot instanceof Fragment) {
                        Fragment fragment = (Fragment) promot;
                        list.put(i, fragment);
                        resultTabList.add(item);
                    }
                }
            }

            // 更新最新的 tabitems
            tabItems.clear();
            tabItems.addAll(resultTabList);
        }
        return list;
    }

    /**==========================抽象方法=============================**/
    public abstract List<BottomBarModel> getBottomTabs();

    /**
     * Second fallback in initFragments, asked only when the router returns nothing. Returning null
     * lets network URLs open in a KidH5Fragment and drops all other links.
     */
    public abstract Fragment getWebFragment(String link);

}
