/*
 * Exercises the WMS login that the kwms_entry route triggers. Each test checks the screens the
 * login leads to, the requests the test server records at the login path, and the saved session.
 * Where a warehouse applies, a login is two requests to that path, and the second carries the
 * chosen warehouse as whNo; an account without a warehouse stops after the first. The session
 * persists in a file under the inner file directory, and UserManager reports whether a login is
 * needed. Tests check both after logout, after refusals and after a token that has been replaced.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.wms.R;
import com.quarinex.wms.app.Constants;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.ui.activity.LoginActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreDispatchOrderActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WMS login from 仓储作业's 门店收货 entry: the saved account, the warehouse chooser, the
 * manual form, the kept session, logout, and the refusals (wrong password, no warehouse, an
 * expired session).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TargetSdk28Toast.class, StartedIntentsShadow.class})
public class WmsLoginTest {

    // The path under which the test server records login requests; tests count and inspect them.
    private static final String LOGIN = "/api/pda/login";

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() {
        Wms.reset();
    }

    @Test
    public void savedAccountLogsInAndTheKeptSessionSkipsTheLoginUntilLogout() throws Exception {
        StoreReceiptMainActivity main = Wms.login(host, "zhangsan", "123456");
        assertTrue(AppHost.texts(main).containsAll(java.util.Arrays.asList("张三", "WH01")));
        // There are two login requests, and the second names warehouse WH01.
        assertEquals(2, host.server.received(LOGIN).size());
        assertTrue(host.server.received(LOGIN).get(1).contains("whNo=WH01"));
        File saved = new File(Constants.INNER_FILE_DIR, "useModel_save_model");
        // The session file is written in the background, so the test waits for it before
        // asserting.
        host.runUntil(a -> saved.exists(), 5000);
        assertTrue(saved.exists());

        // With the session kept, a second entry opens a new receipt screen without another login
        // request, as the unchanged count below shows.
        Router.getInstance().build("kwms_entry").navigation(AppHost.app());
        assertTrue(host.runUntil(a -> a != main && a instanceof StoreReceiptMainActivity, 5000) != main);
        assertEquals(2, host.server.received(LOGIN).size());

        // Logging out from the front screen's options menu returns to the stock main menu; the
        // file is removed in the background, hence the wait.
        shadowOf(host.front()).clickMenuItem(R.id.action_logout);
        host.runUntilFront(InventoryMainActivity.class, 5000);
        host.runUntil(a -> !saved.exists(), 5000);
        assertFalse(saved.exists());
        assertTrue(UserManager.getInstance().needLogin());
    }

    @Test
    public void aUserOfTwoWarehousesChoosesOne() throws Exception {
        PreferencesUtils.putString("ACC_NAME", "lisi");
        PreferencesUtils.putString("ACC_PWD", "654321");
        Router.getInstance().build("kwms_entry").navigation(AppHost.app());
        // Row 1 of the warehouse chooser is the second warehouse, WH02, which both the second
        // login request and the screen then show.
        Wms.tapRows(host, 1);
        StoreReceiptMainActivity main = host.runUntilFront(StoreReceiptMainActivity.class, 10000);
        assertTrue(host.server.received(LOGIN).get(1).contains("whNo=WH02"));
        assertTrue(AppHost.texts(main).contains("WH02"));
    }

    @Test
    public void noWarehouseKeepsTheFormWhichLogsInAnotherUser() throws Exception {
        PreferencesUtils.putString("ACC_NAME", "wangwu");
        PreferencesUtils.putString("ACC_PWD", "888888");
        Router.getInstance().build("kwms_entry").navigation(AppHost.app());
        // Waits for both the login form and its toast; without a warehouse the form stays open
        // instead of moving on.
        Activity login = host.runUntil(a -> a instanceof LoginActivity && ShadowToast.getLatestToast() != null, 10000);
        assertEquals("该工号暂未开放仓库权限，请联系相应管理人员！", ShadowToast.getTextOfLatestToast());
        // No warehouse means no second request.
        assertEquals(1, host.server.received(LOGIN).size());

        ((EditText) login.findViewById(R.id.userId)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // The manual form logs in a different account and closes itself once the receipt screen
        // opens.
        login.findViewById(R.id.loginButton).performClick();
        host.runUntilFront(StoreReceiptMainActivity.class, 10000);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndCloses() throws Exception {
        PreferencesUtils.putString("ACC_NAME", "zhangsan");
        PreferencesUtils.putString("ACC_PWD", "000000");
        // Starting from the stock main menu gives the refused login a screen to return to, and
        // that activity is the context the entry is launched from.
        Router.getInstance().build("inventorymain").navigation(AppHost.app());
        Activity main = host.runUntilFront(InventoryMainActivity.class, 5000);
        Router.getInstance().build("kwms_entry").navigation(main);
        // The wait ends only when the main menu is back in front with a toast, so no login screen
        // remains.
        host.runUntil(a -> a == main && ShadowToast.getLatestToast() != null, 10000);
        assertEquals(null, host.front(LoginActivity.class));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the session unset.
        assertTrue(UserManager.getInstance().needLogin());
    }

    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        Wms.login(host, "zhangsan", "123456");
        // Replaces the token of the live session, so the next request made by a WMS screen carries
        // that token.
        UserManager.getInstance().getUserModel().setToken("expired");
        // The dispatch screen is started directly; the editor action on its number field sends the
        // request that meets the replaced token.
        Activity download = host.start(new Intent(AppHost.app(), StoreDispatchOrderActivity.class));
        EditText dispatchNo = download.findViewById(R.id.dispathNumberEditText);
        dispatchNo.setText("TK20240301001");
        dispatchNo.onEditorAction(0);
        // The rejected session sends the user back to the stock main menu with the session
        // cleared.
        host.runUntilFront(InventoryMainActivity.class, 10000);
        assertTrue(UserManager.getInstance().needLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
