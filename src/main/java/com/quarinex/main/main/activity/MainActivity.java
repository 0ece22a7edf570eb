/*
 * Main tabbed screen, reached through the main route. On creation it asks the presenter for
 * configuration. It supplies two built-in bottom tabs whose links match route paths of the test
 * fragments, and it turns a link into an H5 web fragment. The presenter can replace the tabs
 * through updateBottomTabs. Selecting any tab opens the base route.
 */
package com.quarinex.main.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.tabbar.BottomBarItem;
import com.quarinex.basic.view.tabbar.BottomBarLayout;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.common.main.BSMainActivity;
import com.quarinex.component.router.EnterH5Model;
import com.quarinex.main.R;
import com.quarinex.main.main.presenter.MainContract;
import com.quarinex.main.main.presenter.MainPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

@Route(path = "main")
public class MainActivity  extends BSMainActivity<MainContract.View, MainPresenter> implements MainContract.View,BottomBarLayout.OnItemSelectedListener, BottomBarLayout.OnInterceptorSelectedListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity is set up before configuration is
        // requested.
        mPresenter.getConfig();
    }

    @Override
    public Fragment getWebFragment(String link) {
        // The link goes into an H5 entry model, and the web fragment receives it as its bundle
        // arguments.
        EnterH5Model eh5m = new EnterH5Model();
        eh5m.setUrl(link);
        return BaseH5Fragment.getInstance(eh5m.toBundle());
    }

    @Override
    public List<BottomBarModel> getBottomTabs() {
        // Returns the two built-in tabs from getDefaultNav.
        return getDefaultNav();
    }

    private List<BottomBarModel> getDefaultNav() {
        List<BottomBarModel> bList = new ArrayList<>();
        BottomBarModel bm1 = new BottomBarModel();
        bm1.setContentText("首页");
        // Matches the route path declared on MainTestFragment.
        bm1.setLink("test");
        bm1.setTextColor("#8E8E8E");
        bm1.setSelectedColor("#FF7330");
        bm1.setNormalDrawable(getResources().getDrawable(R.drawable.main_icon_home_normal));
        bm1.setSelectedDrawable(getResources().getDrawable(R.drawable.main_icon_home_select));

        bList.add(bm1);

        BottomBarModel bm2 = new BottomBarModel();
        bm2.setContentText("我的");
        // Matches the route path declared on MainTestFragment1.
        bm2.setLink("test1");
        bm2.setTextColor("#8E8E8E");
        bm2.setSelectedColor("#FF7330");
        bm2.setNormalDrawable(getResources().getDrawable(R.drawable.main_icon_mine_normal));
        bm2.setSelectedDrawable(getResources().getDrawable(R.drawable.main_icon_mine_select));

        bList.add(bm2);
        return bList;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void updateBottomTabs(List<BottomBarModel> bList) {
        // Passes the tabs from the presenter to the base activity's updateTabs.
        updateTabs(bList);
    }

    @Override
    public void onItemSelected(BottomBarItem item, int position) {
        // Every selection, whatever the item or position, navigates to the base route.
        Router.getInstance().build("base").navigation(mContext);
    }

    @Override
    public boolean onItemSelectedInterceptor(BottomBarItem item, int position) {
        // Returns false for every item and position.
        return false;
    }
}
