/*
 * Checks two count-screen rules against the app's own storage and dialogs. The first test saves a
 * current store and plan, deletes the package database file, routes to the first count screen and
 * expects a prompt to leave. The second downloads the package through CountScreens.open, picks
 * area 100001, and reads the saved rows back with countRows after each attempt to save.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;

import com.quarinex.common.R;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.Count1Activity;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.utils.DbFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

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
        // The store and plan are saved before the database path is read, so the deleted file and
        // the screen opened next refer to the same current store.
        new File(DbFileUtils.getCurrentDbFile()).delete();

        Router.getInstance().build("count_1").navigation(AppHost.app());
        Activity count = host.runUntilFront(Count1Activity.class, 5000);
        host.runUntil(a -> CountScreens.dialog(count, BaseConfirmDialog.class) != null, 5000);
        BaseConfirmDialog exit = CountScreens.dialog(count, BaseConfirmDialog.class);
        // The dialog's texts are in layout order: the message, then cancel, then confirm.
        assertEquals(Arrays.asList("当前离线包不存在，请先下载", "取消", "确定"), CountScreens.texts(exit));
        CountScreens.click(exit, R.id.btnCancel);
        host.step();
        // Cancel was pressed, yet the screen still finishes after a step, so without a package
        // neither answer keeps it open.
        assertTrue(count.isFinishing());
    }

    @Test
    public void goodsOutsideTheAreaPolicyAreRefusedAndAmountsAbove1000AskAgain() throws Exception {
        Activity count = CountScreens.open(host, "区域盘点");
        host.runUntil(a -> AppHost.texts(a).contains("当前区域：100001"), 5000);
        EditText input = count.findViewById(com.quarinex.stock.R.id.et_code);
        // The first code entered selects the area. Later codes typed into the same field are
        // looked up as goods.
        CountScreens.enter(input, "100001");

        // Shampoo (category 2001) is no goods of area 100001: warned on opening, refused on saving.
        CountScreens.enter(input, "6902234500014");
        // Opening the goods shows the warning over the amount dialog, so dismissing the warning
        // leaves the amount dialog to work with.
        host.runUntil(a -> CountScreens.dialog(a, BaseErrorDialog.class) != null, 5000);
        assertEquals(Collections.singletonList("该商品不属于本区域的盘点范围"), CountScreens.texts(CountScreens.dialog(count, BaseErrorDialog.class)));
        CountScreens.dialog(count, BaseErrorDialog.class).dismiss();
        CountGoodsConfirmDialog amount = CountScreens.dialog(count, CountGoodsConfirmDialog.class);
        ((EditText) amount.getDialog().findViewById(com.quarinex.stock.R.id.et_count_amount)).setText("3");
        CountScreens.click(amount, com.quarinex.stock.R.id.tv_confirm);
        host.runUntil(a -> CountScreens.dialog(a, BaseErrorDialog.class) != null, 5000);
        CountScreens.dialog(count, BaseErrorDialog.class).dismiss();
        // Confirming 3 raises the refusal again, and the package still has no count rows.
        assertEquals(Collections.emptyList(), CountScreens.countRows());
        // Cancels the amount dialog so the next code opens a fresh one.
        CountScreens.click(amount, com.quarinex.stock.R.id.tv_cancel);

        // Cola (1001) belongs there; 1200 is asked again, cancel keeps the dialog, confirm saves.
        CountScreens.enter(input, "6901234500017");
        host.runUntil(a -> CountScreens.dialog(a, CountGoodsConfirmDialog.class) != null, 5000);
        amount = CountScreens.dialog(count, CountGoodsConfirmDialog.class);
        ((EditText) amount.getDialog().findViewById(com.quarinex.stock.R.id.et_count_amount)).setText("1200");
        CountScreens.click(amount, com.quarinex.stock.R.id.tv_confirm);
        // An amount above 1000, 1200 here, asks a second question that repeats the amount before
        // saving.
        host.runUntil(a -> CountScreens.dialog(a, BaseConfirmDialog.class) != null, 5000);
        BaseConfirmDialog again = CountScreens.dialog(count, BaseConfirmDialog.class);
        assertEquals("盘点数量为1200，确定保存吗？", CountScreens.texts(again).get(0));
        CountScreens.click(again, R.id.btnCancel);
        host.step();
        assertEquals(Collections.emptyList(), CountScreens.countRows());
        // Cancelling the second question saves nothing and keeps the amount dialog open, so
        // confirm can be pressed again on the same dialog.
        assertTrue(amount.getDialog().isShowing());
        CountScreens.click(amount, com.quarinex.stock.R.id.tv_confirm);
        // CountScreens.confirm waits for the question, returns its message, presses confirm and
        // steps. The row then holds goods code 10010001 rather than the scanned barcode.
        assertEquals("盘点数量为1200，确定保存吗？", CountScreens.confirm(host, count));
        assertEquals(Collections.singletonList("100001/10010001/1200"), CountScreens.countRows());
    }
}
