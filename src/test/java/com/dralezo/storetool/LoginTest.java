/*
 * Drives the login screen against the test server and checks what it stores and which screen comes
 * next. The login helper starts the screen, fills name and password and clicks login.
 * loginToInventoryMain also waits for another activity and asserts the login screen finished.
 * Checks read AccountManager, PreferencesUtils, the bodies sent to the password check path, toasts
 * and the front activity. The store choice test registers itself on the event bus and counts
 * SaveCurrentDeptInfoEvent in a field.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.function.SaveCurrentDeptInfoEvent;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.component.eventbus.Events;
import com.quarinex.login.R;
import com.quarinex.login.activity.ChooseStoresActivity;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.InventoryMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Login and store choice: a user with one store is saved and goes on to the stock main
 * screen, one with several takes them along, empty fields and refusals stay on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * received returns the bodies sent to this path, so index 0 is the first login request and an
     * empty list means nothing was sent.
     */
    private static final String CHECK_PASSWORD = "/sso-web/mobileVisit/checkPassword.do";

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Counted by onEvent only while the test is registered.
     */
    private int deptEvents;

    private Activity login(String name, String pwd) throws Exception {
        Activity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.username_et)).setText(name);
        ((EditText) login.findViewById(R.id.pwd_et)).setText(pwd);
        login.findViewById(R.id.login_tv).performClick();
        return login;
    }

    /**
     * Logs in and returns the stock main screen, which the login screen opens and leaves for.
     */
    private InventoryMainActivity loginToInventoryMain(String name, String pwd) throws Exception {
        Activity login = login(name, pwd);
        // Waits for any other activity in front, which may be the store chooser opened over the
        // main screen. The assert message names it if the login screen did not finish.
        Activity front = host.runUntil(a -> a != login, 15000);
        assertTrue("in front: " + front, login.isFinishing());
        // Looks the main screen up by type rather than taking the front one, since for lisi the
        // chooser sits on top of it.
        return (InventoryMainActivity) host.front(InventoryMainActivity.class);
    }

    @Test
    public void oneStoreUserIsSavedAndOpensInventoryMain() throws Exception {
        InventoryMainActivity main = loginToInventoryMain("zhangsan", "123456");
        assertTrue(AppHost.texts(main).contains("门店盘点"));
        // The request carries a 32-character hex value instead of the typed password, and the same
        // value is stored under ACC_PWD.
        assertTrue(host.server.received(CHECK_PASSWORD).get(0).contains("e14fcd72fc01736928c70c08a0328de5"));
        AccountManager account = AccountManager.getInstance();
        assertEquals("10001", account.getUserId());
        assertEquals("zhangsan", account.getAccName());
        assertEquals("zhangsan", PreferencesUtils.getString("ACC_NAME"));
        assertEquals("e14fcd72fc01736928c70c08a0328de5", PreferencesUtils.getString("ACC_PWD"));
        // With a single store, its code and plan become current without any choice.
        assertEquals("9001", account.getCurrentDeptCode());
        assertEquals("PD20240301", account.getCurrentDeptPlanId());
    }

    @Test
    public void userWithTwoStoresChoosesOneOverInventoryMain() throws Exception {
        InventoryMainActivity main = loginToInventoryMain("lisi", "654321");
        // With two stores, none is current yet. Both are handed to the main screen in the
        // "department_bean" extra.
        assertNull(AccountManager.getInstance().getCurrentDeptCode());
        ArrayList<DepartmentBean> depts = main.getIntent().getParcelableArrayListExtra("department_bean");
        assertEquals(2, depts.size());
        ChooseStoresActivity choose = host.runUntilFront(ChooseStoresActivity.class, 5000);
        // A chooser row shows "code name", a line break, then the plan id.
        assertTrue(AppHost.texts(choose).contains("9002 海淀门店\nPD20240302"));
    }

    @Test
    public void emptyNameOrPasswordToastsAndSendsNothing() throws Exception {
        Activity login = login("", "123456");
        // The toast for an empty name is read straight after the click, with no wait.
        assertEquals(login.getString(R.string.user_id_cant_be_null), ShadowToast.getTextOfLatestToast());
        host.step();
        ((EditText) login.findViewById(R.id.username_et)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("");
        login.findViewById(R.id.login_tv).performClick();
        assertEquals(login.getString(R.string.pwd_cant_be_null), ShadowToast.getTextOfLatestToast());
        // Neither empty field sent a request.
        assertTrue(host.server.received(CHECK_PASSWORD).isEmpty());
    }

    @Test
    public void wrongPasswordAndNoStoreStayOnLoginWithAToast() throws Exception {
        Activity login = login("zhangsan", "000000");
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login saves no name.
        assertNull(PreferencesUtils.getString("ACC_NAME"));

        host.step();
        // Clears the last toast so the next wait sees the new one, not the wrong-password toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.username_et)).setText("wangwu");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("888888");
        login.findViewById(R.id.login_tv).performClick();
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals(login.getString(R.string.no_task_cant_login), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the login screen in front.
        assertSame(login, host.front());
    }

    @Test
    public void chosenStoreBecomesTheCurrentOne() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("department_bean", new ArrayList<>(Arrays.asList(
                dept("9002", "海淀门店", "PD20240302"), dept("9101", "海淀后仓", "PD20240303"))));
        // Routes straight to the chooser with the list it reads under "department_bean", skipping
        // login.
        Router.getInstance().build("cmd_choose_stores").with(bundle).navigation(AppHost.app());
        ChooseStoresActivity choose = host.runUntilFront(ChooseStoresActivity.class, 5000);
        assertTrue(AppHost.texts(choose).contains("9101 海淀后仓\nPD20240303"));

        // Registered only around the click, and unregistered in finally so later tests are not
        // counted. The count is read after unregistering, so the event must arrive during the
        // click.
        Events.register(this);
        try {
            RecyclerView rv = choose.findViewById(R.id.rv);
            // The second row is 9101, which must become the current store.
            rv.getChildAt(1).findViewById(R.id.tv).performClick();
        } finally {
            Events.unregister(this);
        }
        assertEquals(1, deptEvents);
        assertEquals("9101", AccountManager.getInstance().getCurrentDeptCode());
        assertEquals("海淀后仓", AccountManager.getInstance().getCurrentDeptName());
        assertEquals("PD20240303", AccountManager.getInstance().getCurrentDeptPlanId());
        assertTrue(choose.isFinishing());
    }

    /**
     * Public so the event bus can call it. It counts each delivery.
     */
    public void onEvent(SaveCurrentDeptInfoEvent event) {
        deptEvents++;
    }

    /**
     * Builds a department with only code, name and plan set, the fields the chooser shows and
     * saves.
     */
    private static DepartmentBean dept(String code, String name, String planId) {
        DepartmentBean bean = new DepartmentBean();
        bean.setDept_code(code);
        bean.setDept_name(name);
        bean.setInventory_planid(planId);
        return bean;
    }
}
