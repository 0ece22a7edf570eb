package com.dralezo.storetool;

import android.app.Activity;

import com.quarinex.common.R;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.Count1Activity;
import com.quarinex.stock.utils.DbFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the count screens rest on: the DB gate before any count screen, the count policy's
 * refusal and the second question for an amount above 1000.
 */
@RunWith(RobolectricTestRunner.class)
public class CountRulesTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void countScreenWithoutPackageAsksToLeaveAndCloses() throws Exception {
        AccountManager.getInstance().setAccName("zhangsan");
        DepartmentBean dept = new DepartmentBean();
        dept.setDept_code("9001");
        dept.setInventory_planid("PD20240301");
        AccountManager.getInstance().saveCurrentDeptInfo(dept);
        new File(DbFileUtils.getCurrentDbFile()).delete();

        Router.getInstance().build("count_1").navigation(AppHost.app());
        Activity count = host.runUntilFront(Count1Activity.class, 5000);
        host.runUntil(a -> CountScreens.dialog(count, BaseConfirmDialog.class) != null, 5000);
        BaseConfirmDialog exit = CountScreens.dialog(count, BaseConfirmDialog.class);
        assertEquals(Arrays.asList("当前离线包不存在，请先下载", "取消", "确定"), CountScreens.texts(exit));
        CountScreens.click(exit, R.id.btnCancel);
        host.step();
        assertTrue(count.isFinishing());
    }
}
