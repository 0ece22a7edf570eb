/*
 * Sets an account and a department in setUp, then either builds the offline database file by hand
 * or deletes it, and opens the screen through the router. The package test writes one count task
 * for that plan and department into a new database at the path DbFileUtils gives. It closes the
 * file, stores true under the task's tag in preferences and resets GreenDaoManager before
 * navigating.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.R;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.activity.UnFinishedTaskListActivity;
import com.quarinex.stock.module.DaoMaster;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.utils.DbFileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The unfinished-area list (unfinished_task_list) over the offline package: an empty list shows
 * the state layout's empty view, its error view's retry asks again; without a package the screen
 * asks to leave and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnfinishedTaskListTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // The user, department code 9001 and plan PD20240301 set here are the ones the task row
        // below is written with.
        AccountManager.getInstance().setAccName("zhangsan");
        DepartmentBean dept = new DepartmentBean();
        dept.setDept_code("9001");
        dept.setInventory_planid("PD20240301");
        AccountManager.getInstance().saveCurrentDeptInfo(dept);
    }

    @Test
    public void packageWithoutOpenAreasShowsTheEmptyView() throws Exception {
        File file = new File(DbFileUtils.getCurrentDbFile());
        // The folder is created first, because SQLite cannot create a database file in a directory
        // that does not exist.
        file.getParentFile().mkdirs();
        DaoMaster master = new DaoMaster(SQLiteDatabase.openOrCreateDatabase(file, null));
        DaoMaster.createAllTables(master.getDatabase(), false);
        // A task for the same plan, department and user as setUp.
        PdaCountTask done = new PdaCountTask("PD20240301", "9001", 0, 0, 0, "100001", null, null, null, null,
                "zhangsan", "张三", 0, 3, 7, null);
        master.newSession().getPdaCountTaskDao().insert(done);
        // Closed before the screen opens, so the only open connection to the file is the one the
        // app makes.
        master.getDatabase().close();
        PreferencesUtils.putBoolean(done.getPdaCountTaskTag(), true);
        GreenDaoManager.getInstance().reset();

        Router.getInstance().build("unfinished_task_list").navigation(AppHost.app());
        // Waits for any front screen showing the empty text, then checks that it is the list
        // screen with its title.
        Activity list = host.runUntil(a -> AppHost.texts(a).contains("暂无数据"), 5000);
        assertTrue(list instanceof UnFinishedTaskListActivity);
        assertTrue(AppHost.texts(list).contains("未完成区域"));

        // A failed request leaves the error view (as the list presenter shows it); its retry button
        // asks the presenter again, which finds the list empty once more.
        ((UnFinishedTaskListActivity) list).getStateLayout().showErrorView();
        assertTrue(AppHost.texts(list).contains("加载失败"));
        // Collects every view in the window whose text matches the retry label and clicks the
        // first one.
        ArrayList<View> retry = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        host.runUntil(a -> AppHost.texts(a).contains("暂无数据"), 5000);
        assertFalse(AppHost.texts(list).contains("加载失败"));
        assertTrue(AppHost.texts(list).contains("暂无数据"));
    }

    @Test
    public void missingPackageAsksToLeaveAndCloses() throws Exception {
        // With no file at the current path there is no package; the delete does nothing if the
        // file is already absent.
        new File(DbFileUtils.getCurrentDbFile()).delete();
        Router.getInstance().build("unfinished_task_list").navigation(AppHost.app());
        AppCompatActivity list = host.runUntilFront(UnFinishedTaskListActivity.class, 5000);
        // The helper returns null until the confirm dialog is showing, so the wait ends once it
        // appears.
        host.runUntil(a -> CountScreens.dialog(list, BaseConfirmDialog.class) != null, 5000);
        TextView message = CountScreens.dialog(list, BaseConfirmDialog.class).getDialog().findViewById(R.id.tv_message);
        assertEquals("当前离线包不存在，请先下载", message.getText().toString());
        CountScreens.dialog(list, BaseConfirmDialog.class).getDialog().findViewById(R.id.btnConfirm).performClick();
        // One more step lets the confirm click be handled before the screen is checked as
        // finishing.
        host.step();
        assertTrue(list.isFinishing());
    }
}
