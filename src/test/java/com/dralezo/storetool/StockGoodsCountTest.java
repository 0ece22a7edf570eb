/*
 * Counts three goods in the goods-count flow, each over one or more areas, through the private
 * count helper. Finishing opens a difference list that holds only the goods whose counted sum
 * differs from book stock, and closes the goods list. Correcting that difference in its detail
 * screen and finishing it offers the upload. Each stage is also checked through taskStates(1),
 * which moves from 3 after the counts to 4 after the differences are finished.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.Count2NewActivity;
import com.quarinex.stock.activity.Count2NewDetailActivity;
import com.quarinex.stock.activity.CountDiffDetailActivity;
import com.quarinex.stock.activity.CountDiffListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Goods count (商品盘点, count_2_new) on the downloaded package: each goods counted per area in
 * its details, then the difference list holds the goods whose sum differs from book stock.
 */
@RunWith(RobolectricTestRunner.class)
public class StockGoodsCountTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void goodsCountedPerAreaThenTheDifferencesAreFinished() throws Exception {
        Activity list = CountScreens.open(host, "商品盘点");
        host.runUntil(a -> AppHost.texts(a).contains("可口可乐"), 5000);
        assertTrue(list instanceof Count2NewActivity);
        ListView goods = list.findViewById(R.id.rv_content);
        // The result is discarded; the call comes before getChildAt(0), which needs the list's
        // child views.
        CountScreens.rows(goods);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Activity details = host.runUntil(a -> a instanceof Count2NewDetailActivity && AppHost.texts(a).contains("可口可乐"), 5000);

        // Book stock: 可口可乐 24, 雪碧 12, 原味薯片 30; only 雪碧 is counted short.
        count(details, "可口可乐", Arrays.asList("100001", "100002"), Arrays.asList("20", "4"));
        count(details, "雪碧", Arrays.asList("100001"), Arrays.asList("5"));
        count(details, "原味薯片", Arrays.asList("100003"), Arrays.asList("30"));
        // After each goods is confirmed, all three tasks are in state 3.
        assertEquals(Arrays.asList("10010001=3", "10010002=3", "10020001=3"), CountScreens.taskStates(1));

        CountScreens.click(details, "完成");
        Activity diff = host.runUntil(a -> a instanceof CountDiffListActivity && AppHost.texts(a).contains("雪碧"), 5000);
        // Goods whose sums matched book stock do not appear in the difference list.
        assertFalse(AppHost.texts(diff).contains("可口可乐"));
        assertFalse(AppHost.texts(diff).contains("原味薯片"));
        assertTrue(list.isFinishing());

        ListView differences = diff.findViewById(R.id.rv_content);
        CountScreens.rows(differences);
        differences.performItemClick(differences.getChildAt(0), 0, 0);
        Activity diffDetails = host.runUntil(a -> a instanceof CountDiffDetailActivity && AppHost.texts(a).contains("区域：100001"), 5000);
        ((EditText) CountScreens.rows(diffDetails.findViewById(R.id.rv_content)).get(1).findViewById(R.id.et_count_amount)).setText("12");
        CountScreens.click(diffDetails, "完成");
        host.runUntil(a -> CountScreens.dialog(a, BaseConfirmDialog.class) != null, 5000);
        assertEquals("盘点已完成，是否立即上传数据？", CountScreens.texts(CountScreens.dialog(diffDetails, BaseConfirmDialog.class)).get(0));
        // Finishing the differences moves every task to state 4.
        assertEquals(Arrays.asList("10010001=4", "10010002=4", "10020001=4"), CountScreens.taskStates(1));
        assertTrue(diff.isFinishing());
    }

    /** Adds the areas to the goods shown, types their amounts, confirms it and steps to the next goods. */
    private void count(Activity details, String name, List<String> areas, List<String> amounts) throws Exception {
        // Waiting for the name ensures the detail screen has moved on to this goods before its
        // areas are entered.
        host.runUntil(a -> AppHost.texts(a).contains(name), 5000);
        for (String area : areas) {
            // Each area code entered adds a row for that area, and the wait confirms it before the
            // next code is entered.
            CountScreens.enter(details.findViewById(R.id.et_code), area);
            host.runUntil(a -> AppHost.texts(a).contains("区域：" + area), 5000);
        }
        List<android.view.View> rows = CountScreens.rows(details.findViewById(R.id.rv_content));
        // Amount rows start at index 1, so amounts.get(i) goes into the row of the i-th area
        // added.
        for (int i = 0; i < amounts.size(); i++) {
            ((EditText) rows.get(1 + i).findViewById(R.id.et_count_amount)).setText(amounts.get(i));
        }
        CountScreens.click(details, "确认");
        // Confirming a goods asks first; the helper checks the message and confirms it.
        assertEquals("确定完成该商品的盘点吗？", CountScreens.confirm(host, details));
        // A predicate that never holds makes runUntil simply run the app for the whole 1100 before
        // the next click.
        host.runUntil(a -> false, 1100);
        CountScreens.click(details, "下一商品");
    }
}
