/*
 * Renames the first two served tabs, opens the guide by route, jumps to the last of its three
 * pages and clicks its start button. It then checks that the guide finishes, that the main screen
 * shows the page texts and the new titles, and that the tab config was fetched exactly once.
 */
package com.dralezo.storetool;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.quarinex.main.R;
import com.quarinex.main.guide.GuideActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.router.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The guide's last page opens the tabbed main screen, which shows the served tabs with
 * their route fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideMainTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void lastGuidePageOpensMainWithTheServedTabs() throws Exception {
        // The served state is edited before the guide opens, so the single fetch counted at the
        // end already returns these titles.
        JsonArray tabs = host.server.state().getAsJsonObject("tab_config").getAsJsonArray("tab_set");
        tabs.get(0).getAsJsonObject().addProperty("title", "盘点");
        tabs.get(1).getAsJsonObject().addProperty("title", "我的门店");

        Router.getInstance().build("guide").navigation(AppHost.app());
        GuideActivity guide = host.runUntilFront(GuideActivity.class, 5000);
        ViewPager pager = guide.findViewById(R.id.vp_image);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to index 2 without animation. The step then lets the pager lay out its pages.
        pager.setCurrentItem(2, false);
        host.step();
        View start = null;
        // The pager keeps several page views as children, so the start button is picked by
        // visibility rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tv = pager.getChildAt(i).findViewById(R.id.tv_start);
            if (tv.getVisibility() == View.VISIBLE) {
                start = tv;
            }
        }
        start.performClick();

        MainActivity main = host.runUntilFront(MainActivity.class, 5000);
        assertTrue(guide.isFinishing());
        host.runUntil(a -> AppHost.texts(a).contains("盘点"), 15000);
        // The tab titles come from the server, the page texts from the routes' fragments.
        assertEquals(Arrays.asList("首页", "我的", "盘点", "我的门店"), AppHost.texts(main));
        // One request to the tab config path, so the main screen fetched it once.
        assertEquals(1, host.server.received("/cms/publish/988/tab_config.json").size());
    }
}
