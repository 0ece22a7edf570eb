/*
 * Drives the app from the stock main menu into the WMS home, then checks which function tiles the
 * home shows and that each tile opens its screen. The home helper saves login credentials in
 * preferences, routes to the main menu and clicks through two menus, waiting each time for the
 * expected number of titles. backTo closes the screen in front and replays pause and resume on the
 * home. opensItsScreen combines a tile click, a wait for the expected activity and backTo.
 * Wms.reset runs before each test.
 */
package com.dralezo.storetool;

import android.app.Activity;

import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.stock.activity.InventoryMenuActivity;
import com.quarinex.wms.model.FunctionModel;
import com.quarinex.wms.ui.activity.WmsHomeActivity;
import com.quarinex.wms.ui.activity.inner.InventoryQueryActivity;
import com.quarinex.wms.ui.activity.distribution.CartonQueryActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The WMS home (仓储作业 -> 仓储首页): after the WMS login it shows a tile for each function
 * the user's rights (btnAuth) grant, and each tile opens its function's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TargetSdk28Toast.class, StartedIntentsShadow.class})
public class WmsHomeTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        Wms.reset();
    }

    /** From the stock main menu to the WMS home, through the WMS login it asks for. */
    private Activity home(String name, String password) throws Exception {
        // The login that the home asks for reads these saved credentials, so no test here fills in
        // a login form.
        PreferencesUtils.putString("ACC_NAME", name);
        PreferencesUtils.putString("ACC_PWD", password);
        Router.getInstance().build("inventorymain").navigation(AppHost.app());
        // Waiting for five titles, not just for the activity, makes the click below land on a
        // populated menu; the next menu is ready at two titles.
        Activity main = host.runUntil(a -> a instanceof InventoryMainActivity && StockMenuTest.titles(a).size() == 5, 5000);
        StockMenuTest.item(main, "仓储作业").performClick();
        Activity menu = host.runUntil(a -> a instanceof InventoryMenuActivity && StockMenuTest.titles(a).size() == 2, 5000);
        StockMenuTest.item(menu, "仓储首页").performClick();
        // The predicate ignores the activity it is given and looks for a WmsHomeActivity anywhere,
        // since a screen opened by the login ends up in front of the home (see the first test).
        host.runUntil(a -> host.front(WmsHomeActivity.class) != null, 5000);
        return host.front(WmsHomeActivity.class);
    }

    /** Closes the screen in front of the home, which comes back (resumes) as on a device. */
    private void backTo(Activity home, Activity screen) throws Exception {
        screen.finish();
        // Lets the finish take effect before the home is paused and resumed by hand.
        host.step();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        host.step();
    }

    private void opensItsScreen(Activity home, String title, Class<? extends Activity> screen) throws Exception {
        StockMenuTest.item(home, title).performClick();
        // The assertion checks the exact class rather than a subclass.
        Activity opened = host.runUntilFront(screen, 5000);
        assertEquals(screen, opened.getClass());
        backTo(home, opened);
    }

    @Test
    public void theHomeAsksForTheLoginThenShowsTheFunctionsTheRightsGrant() throws Exception {
        Activity home = home("zhangsan", "123456");
        // After the login the store receipt screen opens in front of the home and is closed before
        // the tiles are read; the 10 s wait allows for the login round trip.
        backTo(home, host.runUntilFront(StoreReceiptMainActivity.class, 10000));
        // The tiles appear in this order for this account's rights.
        assertEquals(Arrays.asList("库存查询", "门店收货", "包裹查询"), StockMenuTest.titles(home));
        opensItsScreen(home, "库存查询", InventoryQueryActivity.class);
        opensItsScreen(home, "门店收货", StoreReceiptMainActivity.class);
        opensItsScreen(home, "包裹查询", CartonQueryActivity.class);
    }

    @Test
    public void aRightShowsOnlyItsOwnFunctionNotOneWhoseKeyItContains() throws Exception {
        Activity home = WmsScreens.home(host, "pda_in_location_partition,pda_distribution_query");
        assertEquals(Arrays.asList("上架分区", "继续分拨"), StockMenuTest.titles(home));
    }

    @Test
    public void everyFunctionOfAUserWithAllRightsOpensItsScreen() throws Exception {
        Activity home = home("lisi", "654321");
        // This account has two warehouses, so the chooser appears; row 0 picks the first.
        Wms.tapRows(host, 0);
        backTo(home, host.runUntilFront(StoreReceiptMainActivity.class, 10000));
        // The expected count pins the full function list, so adding or removing a function changes
        // this test.
        List<FunctionModel> functions = FunctionModel.ListBuilder.build();
        assertEquals(22, functions.size());
        for (FunctionModel function : functions) {
            // Each tile is found by the function's title and must open exactly the class the
            // function model names.
            opensItsScreen(home, function.getTitle(), function.getCls());
        }
    }
}
