/*
 * Tests the two roll counts on a downloaded package through their screens. Pass 1 refuses to
 * finish while any goods is uncounted. Each goods is counted per area on a detail screen, reached
 * from the unfinished list or the main list. Finishing pass 1 offers an upload, with the tasks at
 * state 3 and one count row per area and goods. Pass 2 confirms goods one at a time, then opens a
 * difference list that leaves out goods matching book stock, and moves the tasks to state 4. A
 * third test seeds a goods with tasks in two rolls. addArea, shared by the detail screens, adds an
 * area row under a header and types its amount into it.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.eventbus.Events;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.CountRoll1Activity;
import com.quarinex.stock.activity.CountRoll1DetailActivity;
import com.quarinex.stock.activity.CountRoll1UnFinishListActivity;
import com.quarinex.stock.activity.CountRoll2Activity;
import com.quarinex.stock.activity.CountRoll2DetailActivity;
import com.quarinex.stock.activity.CountRollDiffDetailActivity;
import com.quarinex.stock.activity.CountRollDiffListActivity;
import com.quarinex.stock.function.event.StockTakingModifyEvent;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The roll counts on the downloaded package: pass 1 counts each goods under 卖场
 * (800000) and 仓库 (900000) until none is left; pass 2 confirms each goods and ends in the
 * difference list.
 */
@RunWith(RobolectricTestRunner.class)
public class StockRollCountTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void firstPassFinishesOnlyWhenEveryGoodsIsCounted() throws Exception {
        Activity roll = CountScreens.open(host, "滚动初盘");
        host.runUntil(a -> AppHost.texts(a).contains("红烧牛肉面五连包"), 5000);
        assertTrue(roll instanceof CountRoll1Activity);
        CountScreens.click(roll, "完成");
        // The refusal arrives as a confirm dialog. CountScreens.confirm returns its message so the
        // test can compare it.
        assertEquals("还有未盘点的商品，不能完成", CountScreens.confirm(host, roll));

        // The uncounted goods open their details in mode 1.
        CountScreens.click(roll, "未盘商品");
        Activity open = host.runUntil(a -> a instanceof CountRoll1UnFinishListActivity && AppHost.texts(a).contains("红烧牛肉面五连包"), 5000);
        CountScreens.tap(open.findViewById(R.id.rv_content), "红烧牛肉面");
        Activity details = host.runUntil(a -> a instanceof CountRoll1DetailActivity && AppHost.texts(a).contains("卖场"), 5000);
        // 1 is the mode the unfinished list passes. The default of 0 would mean the extra was
        // missing.
        assertEquals(1, details.getIntent().getIntExtra("mode", 0));
        // Headers start at positions 1 (卖场) and 2 (仓库). Adding an area under 卖场 pushes 仓库 down to
        // 3, so the second call uses 3. The amount -2 shows that a negative amount is kept as
        // typed.
        addArea(details, 1, "-2");
        addArea(details, 3, "12");
        // indexOfSubList > 0 requires the six texts to appear together, after at least one earlier
        // text. Each area is numbered from 1 within its own header.
        assertTrue(Collections.indexOfSubList(AppHost.texts(details), Arrays.asList("卖场", "区域 1", "-2", "仓库", "区域 1", "12")) > 0);
        // Finishing both screens returns to the roll list, which must refresh its finished count
        // to 1.
        details.finish();
        open.finish();

        host.runUntil(a -> a == roll && AppHost.texts(a).contains("已完成：1"), 5000);
        CountScreens.tap(roll.findViewById(R.id.rv_content), "红烧牛肉面五连包");
        details = host.runUntil(a -> a instanceof CountRoll1DetailActivity && AppHost.texts(a).contains("红烧牛肉面五连包"), 5000);
        addArea(details, 1, "6");
        CountScreens.click(details, "下一商品");
        // On the last goods, 下一商品 only shows this toast.
        host.runUntil(a -> "已经是最后一个商品".equals(ShadowToast.getTextOfLatestToast()), 5000);
        details.finish();

        host.runUntil(a -> a == roll && AppHost.texts(a).contains("已完成：2"), 5000);
        // The never-true predicate lets 1.1 s pass before 完成 is tapped a second time. This is the
        // same pause the other tests use before repeating a tap on a button.
        host.runUntil(a -> false, 1100);
        CountScreens.click(roll, "完成");
        host.runUntil(a -> CountScreens.dialog(a, BaseConfirmDialog.class) != null, 5000);
        assertEquals("盘点已完成，是否立即上传数据？", CountScreens.texts(CountScreens.dialog(roll, BaseConfirmDialog.class)).get(0));
        // Only the first two entries belong to the pass-1 goods. Entries 2 and 3 are the pass-2
        // goods read by the next test.
        assertEquals(Arrays.asList("10030001=3", "10030002=3"), CountScreens.taskStates(2).subList(0, 2));
        // Rows are area/goods/amount. 800001 and 900001 are the first areas under 卖场 (800000) and
        // 仓库 (900000). The second goods was counted only under 卖场, so it has a single row.
        assertEquals(Arrays.asList("800001/10030001/-2", "900001/10030001/12", "800001/10030002/6"), CountScreens.countRows());
    }

    @Test
    public void secondPassEndsInTheDifferencesOfTheRoll() throws Exception {
        Activity roll = CountScreens.open(host, "滚动复盘");
        host.runUntil(a -> AppHost.texts(a).contains("雪碧"), 5000);
        assertTrue(roll instanceof CountRoll2Activity);

        // Book stock: 原味薯片 30, 雪碧 12; 雪碧 is counted short.
        CountScreens.tap(roll.findViewById(R.id.rv_content), "原味薯片");
        Activity details = host.runUntil(a -> a instanceof CountRoll2DetailActivity && AppHost.texts(a).contains("卖场"), 5000);
        assertTrue(AppHost.texts(details).contains("原味薯片"));
        // 30 matches the book stock, so this goods has no difference later.
        addArea(details, 1, "30");
        CountScreens.click(details, "确认");
        assertEquals("确定完成该商品的盘点吗？", CountScreens.confirm(host, details));
        // 下一商品 reuses the same detail screen for the next goods, so the wait looks for that goods'
        // name on it.
        CountScreens.click(details, "下一商品");
        host.runUntil(a -> AppHost.texts(a).contains("雪碧"), 5000);
        // Header 2 is 仓库 here, because no area sits under 卖场 for this goods. Counting 5 against a
        // book stock of 12 is the shortfall the difference list will show.
        addArea(details, 2, "5");
        CountScreens.click(details, "确认");
        CountScreens.confirm(host, details);
        details.finish();
        // Confirmed goods reach state 3, in entries 2 and 3 of the task-state list.
        assertEquals(Arrays.asList("10020001=3", "10010002=3"), CountScreens.taskStates(2).subList(2, 4));

        host.runUntil(a -> a == roll && AppHost.texts(a).contains("已完成：2"), 5000);
        CountScreens.click(roll, "完成");
        // 完成 replaces the roll list with the difference list. Only 雪碧 differs, and the roll screen
        // is finishing.
        Activity diff = host.runUntil(a -> a instanceof CountRollDiffListActivity && AppHost.texts(a).contains("雪碧"), 5000);
        assertFalse(AppHost.texts(diff).contains("原味薯片"));
        assertTrue(roll.isFinishing());
        CountScreens.tap(diff.findViewById(R.id.rv_content), "雪碧");
        Activity diffDetails = host.runUntil(a -> a instanceof CountRollDiffDetailActivity && AppHost.texts(a).contains("仓库"), 5000);
        // The difference detail shows the book stock of 12 next to the counted 5.
        assertTrue(AppHost.texts(diffDetails).containsAll(Arrays.asList("库存：12", "5")));
        diffDetails.finish();

        host.runUntil(a -> a == diff, 5000);
        CountScreens.click(diff, "完成");
        // Open differences make 完成 ask first. After confirming, the upload offer appears and the
        // tasks move from state 3 to 4.
        assertEquals("还有差异未处理，确定完成吗？", CountScreens.confirm(host, diff));
        host.runUntil(a -> CountScreens.dialog(a, BaseConfirmDialog.class) != null, 5000);
        assertEquals("盘点已完成，是否立即上传数据？", CountScreens.texts(CountScreens.dialog(diff, BaseConfirmDialog.class)).get(0));
        assertEquals(Arrays.asList("10020001=4", "10010002=4"), CountScreens.taskStates(2).subList(2, 4));
    }

    @Test
    public void secondPassCountsEachFinishedTaskOfAGoodsInTwoRolls() throws Exception {
        Activity roll = CountScreens.open(host, "滚动复盘");
        host.runUntil(a -> AppHost.texts(a).contains("雪碧"), 5000);
        // 原味薯片 is rolled twice in the plan (rolls 2 and 3); both of its tasks are counted and confirmed.
        GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().insert(new PdaCountTask("PD20240301", "9001", 0, 2, 1,
                null, "10020001", "原味薯片", "1002", "休闲食品", "zhangsan", "张三", 3, 3, 1001, null));
        // The UPDATE puts every type-2 task of this goods at state 3, the inserted one and the
        // downloaded one alike.
        GreenDaoManager.getInstance().getDaoSession().getDatabase().execSQL(
                "UPDATE PDA_COUNT_TASK SET task_state=3 WHERE goods_code=? AND count_task_type=2", new Object[]{"10020001"});
        // One count row per roll (the last constructor argument is 2, then 3), so each finished
        // task has its own counted row.
        for (int rollId = 2; rollId <= 3; rollId++) {
            GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao().insert(new PdaCountTable("PD20240301", 0, 2, 1, "9001",
                    "800001", null, "6901234500031", "10020001", "原味薯片", "1002", "休闲食品", "15", "20240301100000", "zhangsan", "张三", 0, rollId));
        }
        // The event asks the open roll list to reload after the direct database writes.
        Events.post(new StockTakingModifyEvent(0));
        host.runUntil(a -> a == roll && AppHost.texts(a).contains("已完成：2"), 5000);
        // 已完成：2 shows that both finished tasks of 原味薯片 are counted.
        assertTrue(AppHost.texts(roll).contains("已完成：2"));
    }

    /** Taps "+" on the area header in that row and types the amount into the area it adds. */
    private void addArea(Activity details, int header, String amount) throws Exception {
        ListView list = details.findViewById(R.id.rv_content);
        // The adapter count before the tap lets the wait tell when the new area row exists.
        int before = list.getAdapter().getCount();
        CountScreens.rows(list).get(header).findViewById(R.id.iv_add_sequence).performClick();
        host.runUntil(a -> list.getAdapter().getCount() == before + 1, 5000);
        // Rows are read again after the change, because the list has rebuilt its views. The new
        // area sits directly below its header, at header + 1.
        List<View> rows = CountScreens.rows(list);
        ((EditText) rows.get(header + 1).findViewById(R.id.et_count_amount)).setText(amount);
        // Lets 1.1 s of the main looper run after typing, so work scheduled by the text change
        // runs before the caller taps or checks anything.
        host.runUntil(a -> false, 1100);
    }
}
