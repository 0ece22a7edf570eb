/*
 * Drives the stock app's main menu and its sub-menus through the router and the menu grid. It
 * checks what menu.json lays out and where its links lead, the entry menu's silent re-login from
 * saved credentials, and how exit and back behave. Each test starts from setUp, which opens the
 * main screen and waits for its five titles. Items are then found by title through titles() and
 * item(). titles() forces a layout of the RecyclerView before reading it, and item() returns the
 * child at the matching index. StockPackage and the settings test reuse both helpers.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.main.guide.GuideActivity;
import com.quarinex.router.Router;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.InventoryEntryActivity;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.stock.activity.InventoryMenuActivity;
import com.quarinex.stock.module.MenuItem;
import com.quarinex.stock.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The main menu from menu.json, its sub-menus, and the entry menu's silent re-login.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMenuTest {

    @Rule
    public final AppHost host = new AppHost();
    private InventoryMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The main screen is reached through its route name, so a broken route mapping fails every
        // test here during setup.
        Router.getInstance().build("inventorymain").navigation(AppHost.app());
        main = host.runUntilFront(InventoryMainActivity.class, 5000);
        // The grid fills after the screen comes up, so waiting for the activity alone is not
        // enough. Without this wait, indexOf in item() could return -1 and getChildAt would return
        // null.
        host.runUntil(a -> titles(a).size() == 5, 5000);
    }

    @Test
    public void mainMenuShowsMenuJsonAndALinkOpensItsRoute() throws Exception {
        // The order must match menu.json, because titles() reads the children in layout order.
        assertEquals(Arrays.asList("门店盘点", "后仓作业", "仓储作业", "门店工具", "使用引导"), titles(main));
        // The guide item's icon is set as the background of item_iv, not as an image source.
        assertNotNull(item(main, "使用引导").findViewById(R.id.item_iv).getBackground());
        item(main, "使用引导").performClick();
        assertNotNull(host.runUntilFront(GuideActivity.class, 5000));
    }

    @Test
    public void itemWithSubMenusOpensThemInTheMenuScreen() throws Exception {
        item(main, "门店工具").performClick();
        // Sub-menus open in InventoryMenuActivity. The predicate also waits for its two children,
        // because the grid fills only after the screen comes to the front.
        Activity menu = host.runUntil(a -> a.getClass() == InventoryMenuActivity.class && titles(a).size() == 2, 5000);
        assertEquals(Arrays.asList("条码统计", "手工调整库存"), titles(menu));
        assertTrue(AppHost.texts(menu).contains("门店工具"));
    }

    @Test
    public void entryMenuLogsInAgainWithTheSavedNameAndPassword() throws Exception {
        // The saved password is the MD5 of the typed one, matching what a real login stores. The
        // entry menu logs in again with these two values.
        PreferencesUtils.putString("ACC_NAME", "zhangsan");
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str("123456"));
        item(main, "门店盘点").performClick();
        // The wait is on the account's department code as well as the activity, because the
        // re-login answers after the entry screen has opened. The limit is 10 s to allow for the
        // request.
        Activity entry = host.runUntil(a -> a instanceof InventoryEntryActivity
                && "9001".equals(AccountManager.getInstance().getCurrentDeptCode()), 10000);
        assertSame(InventoryEntryActivity.class, entry.getClass());
        assertEquals("PD20240301", AccountManager.getInstance().getCurrentDeptPlanId());
        assertEquals("张三", AccountManager.getInstance().getUserName());
        // These are the entry menu's seven items, in grid order.
        assertEquals(Arrays.asList("盘点数据同步", "区域盘点", "商品盘点", "效期盘点", "滚动初盘", "滚动复盘", "设置"), titles(entry));
    }

    @Test
    public void exitOpensLoginAndBackTwiceLeaves() throws Exception {
        WmsScreens.text(main, "退出").performClick();
        assertNotNull(host.runUntilFront(LoginActivity.class, 5000));
        // Exit opens login but leaves the main screen alive underneath it.
        assertFalse(main.isFinishing());
        // The first back press only arms the exit. The second one finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuJsonReachesEveryRouteNoCodeOpensByName() {
        // The raw menu resource is read the way the app reads it, then parsed by Gson into a tree
        // of MenuItem.
        String json = FileUtils.getStringFromJson(AppHost.app().getResources().openRawResource(R.raw.menu));
        List<MenuItem> menus = new Gson().fromJson(json, new TypeToken<List<MenuItem>>() { }.getType());
        Set<String> links = new HashSet<>();
        collect(menus, links);
        // containsAll rather than equals: the file may hold other links, but each route named here
        // must be reachable from some level of the tree.
        assertTrue(links.containsAll(Arrays.asList("inventory_data_syn", "count_1", "count_2_new", "count_period",
                "count_roll_1", "count_roll_2", "settings", "inventory_entry", "houcang_home", "kwms_entry",
                "barcode_statistics", "manual_edit_inventory", "guide")));
    }

    /**
     * Depth-first walk that adds every item's link at every level. The null check stops at leaves
     * whose menus field is absent.
     */
    private static void collect(List<MenuItem> menus, Set<String> links) {
        for (MenuItem item : menus) {
            links.add(item.getLink());
            if (item.getMenus() != null) {
                collect(item.getMenus(), links);
            }
        }
    }

    /** The titles of the menu grid, laid out as the screen shows them. */
    static List<String> titles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The grid is measured and laid out at a fixed 480x1600 px, because RecyclerView attaches
        // its children only during layout. Only children that fit in 1600 px are created, so a
        // longer menu would come back cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText().toString());
        }
        return titles;
    }

    /**
     * Lays the grid out again through titles() and returns the child at the title's index. An
     * absent title gives -1, and getChildAt(-1) returns null.
     */
    static View item(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.getChildAt(titles(activity).indexOf(title));
    }
}
