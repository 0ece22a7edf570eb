/*
 * Walks one area count from start to finish on the package the count helpers prepare. First an
 * area code other than the current area is refused. Then the current area is accepted, goods are
 * entered by barcode, and one of two goods that share a barcode is picked and given an amount.
 * Areas are then closed in order until the last one, which offers the upload.
 * CountScreens.countRows and taskStates read back what is stored, as slash-joined rows such as
 * 100001/10030002/6 and as code=state strings, so each step is checked in storage as well as on
 * the screen.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.Count1Activity;
import com.quarinex.stock.activity.UnFinishedTaskListActivity;
import com.quarinex.stock.fragment.CountGoodsConfirmDialog;
import com.quarinex.stock.fragment.GoodsChooseDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Area count (区域盘点, count_1) on the downloaded package: the current area's code first, then
 * goods by barcode, their amount into PDA_COUNT_TABLE, the open areas listed, and next area until
 * the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class StockAreaCountTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void areaCodeFirstThenGoodsAmountsThenNextAreaUntilTheLast() throws Exception {
        // The screen is opened by its menu label; the helper returns the activity that comes to
        // the front.
        Activity count = CountScreens.open(host, "区域盘点");
        // The header names the current area, and the next area is shown beside it.
        host.runUntil(a -> AppHost.texts(a).contains("当前区域：100001"), 5000);
        assertTrue(count instanceof Count1Activity);
        assertTrue(AppHost.texts(count).contains("下一区域：100002"));
        EditText input = count.findViewById(R.id.et_code);

        CountScreens.enter(input, "100002");
        // A code for any area other than the current one is refused in an error dialog, and the
        // area does not change.
        host.runUntil(a -> CountScreens.dialog(a, BaseErrorDialog.class) != null, 5000);
        BaseErrorDialog refused = CountScreens.dialog(count, BaseErrorDialog.class);
        assertEquals(Collections.singletonList("区域码与当前区域不一致"), CountScreens.texts(refused));
        // The dialog is dismissed directly so it does not cover the next entry.
        refused.dismiss();
        CountScreens.enter(input, "100001");
        // Once the right area code is entered, the same input field switches to asking for a goods
        // barcode.
        assertEquals("请扫描或输入商品条码", input.getHint().toString());

        // One barcode on two goods: the user picks the second.
        CountScreens.enter(input, "6901234500093");
        host.runUntil(a -> CountScreens.dialog(a, GoodsChooseDialog.class) != null, 5000);
        GoodsChooseDialog chooser = CountScreens.dialog(count, GoodsChooseDialog.class);
        assertTrue(CountScreens.texts(chooser).containsAll(Arrays.asList("红烧牛肉面", "红烧牛肉面五连包")));
        // Index 1 picks the second of the two goods that share the scanned barcode.
        CountScreens.rows(chooser.getDialog().findViewById(R.id.rv_content)).get(1).performClick();
        host.runUntil(a -> CountScreens.dialog(a, CountGoodsConfirmDialog.class) != null, 5000);
        CountGoodsConfirmDialog amount = CountScreens.dialog(count, CountGoodsConfirmDialog.class);
        // The amount dialog's first text is the name of the goods just picked, confirming the
        // choice carried through.
        assertEquals("红烧牛肉面五连包", CountScreens.texts(amount).get(0));
        ((EditText) amount.getDialog().findViewById(R.id.et_count_amount)).setText("6");
        CountScreens.click(amount, R.id.tv_confirm);
        host.runUntil(a -> AppHost.texts(a).contains("6"), 5000);
        // One stored row: area 100001, the picked goods, amount 6.
        assertEquals(Collections.singletonList("100001/10030002/6"), CountScreens.countRows());

        // The list's edit icon opens the row again; the new amount replaces the old one.
        ListView list = count.findViewById(R.id.rv_content);
        // The list's edit icon reopens the amount dialog for the existing row.
        CountScreens.rows(list).get(0).findViewById(R.id.iv_goods_count_amount_edit).performClick();
        host.runUntil(a -> CountScreens.dialog(a, CountGoodsConfirmDialog.class) != null, 5000);
        amount = CountScreens.dialog(count, CountGoodsConfirmDialog.class);
        ((EditText) amount.getDialog().findViewById(R.id.et_count_amount)).setText("4");
        CountScreens.click(amount, R.id.tv_confirm);
        host.runUntil(a -> AppHost.texts(a).contains("4"), 5000);
        // The table still holds a single row, now with amount 4, so editing replaces the amount
        // instead of adding a row.
        assertEquals(Collections.singletonList("100001/10030002/4"), CountScreens.countRows());

        CountScreens.click(count, "下一区域");
        // CountScreens.confirm returns the confirm dialog's message before confirming it.
        assertEquals("确定结束当前区域，进入下一区域吗？", CountScreens.confirm(host, count));
        host.runUntil(a -> AppHost.texts(a).contains("当前区域：100002"), 5000);
        // Only the closed area 100001 moves to state 3; 100002 and 100003 stay at 0.
        assertEquals(Arrays.asList("100001=3", "100002=0", "100003=0"), CountScreens.taskStates(0));
        CountScreens.click(count, "未完成区域");
        Activity open = host.runUntil(a -> a instanceof UnFinishedTaskListActivity && AppHost.texts(a).contains("区域码：100003"), 5000);
        // subList(1, 3) skips the list screen's first text; the remaining entries are the two
        // areas not yet closed.
        assertEquals(Arrays.asList("区域码：100002", "区域码：100003"), AppHost.texts(open).subList(1, 3));
        open.finish();
        // Finishing the list and stepping once brings the count screen back to the front for the
        // next click.
        host.step();

        // The empty areas close with a zero row each; the last one offers the upload.
        CountScreens.click(count, "下一区域");
        CountScreens.confirm(host, count);
        host.runUntil(a -> AppHost.texts(a).contains("当前区域：100003"), 5000);
        CountScreens.click(count, "下一区域");
        // On the last area the confirmation asks to end the whole count instead of moving on.
        assertEquals("这是最后一个区域，确定结束盘点吗？", CountScreens.confirm(host, count));
        host.runUntil(a -> CountScreens.dialog(a, BaseConfirmDialog.class) != null, 5000);
        assertEquals("盘点已完成，是否立即上传数据？", CountScreens.texts(CountScreens.dialog(count, BaseConfirmDialog.class)).get(0));
        // Once the count ends, every area carries state 3.
        assertEquals(Arrays.asList("100001=3", "100002=3", "100003=3"), CountScreens.taskStates(0));
        // Areas closed without goods are stored as one row each, with null goods and amount 0.
        assertEquals(Arrays.asList("100001/10030002/4", "100002/null/0", "100003/null/0"), CountScreens.countRows());
    }
}
