/*
 * Runs one period count end to end on a downloaded package. The area code is entered first. Then a
 * barcode shared by two goods is resolved through a chooser dialog. In the confirm dialog, the
 * product and expiry dates derive from each other through the goods' period days. After
 * confirming, the test reads the saved PdaPeriodCountTable row directly from the GreenDAO session.
 * It also checks that the unfinished-area list still shows both areas.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.CountPeriodActivity;
import com.quarinex.stock.activity.PeriodUnFinishedTaskListActivity;
import com.quarinex.stock.fragment.CountPeriodGoodsConfirmDialog;
import com.quarinex.stock.fragment.PeriodGoodsChooseDialog;
import com.quarinex.stock.module.PdaPeriodCountTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Period count (效期盘点, count_period) on the downloaded package: area first, a barcode shared
 * by two period goods, the dates computed from each other by the period days, the row stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPeriodCountTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void datesComputedFromEachOtherAndTheRowStored() throws Exception {
        Activity count = CountScreens.open(host, "效期盘点");
        // The screen names the area it expects before anything is scanned. The first code entered
        // must be that area's code.
        host.runUntil(a -> AppHost.texts(a).contains("当前区域：300001"), 5000);
        assertTrue(count instanceof CountPeriodActivity);
        EditText input = count.findViewById(R.id.et_code);
        CountScreens.enter(input, "300001");
        // This barcode belongs to two period goods, so a chooser opens instead of the confirm
        // dialog.
        CountScreens.enter(input, "6902234500090");
        host.runUntil(a -> CountScreens.dialog(a, PeriodGoodsChooseDialog.class) != null, 5000);
        PeriodGoodsChooseDialog chooser = CountScreens.dialog(count, PeriodGoodsChooseDialog.class);
        assertTrue(CountScreens.texts(chooser).containsAll(Arrays.asList("去屑洗发水", "去屑洗发水旅行装")));
        // Row index 1 is the travel-size goods, the one with a 360-day period. The index depends
        // on the chooser's row order.
        CountScreens.rows(chooser.getDialog().findViewById(R.id.rv_content)).get(1).performClick();
        host.runUntil(a -> CountScreens.dialog(a, CountPeriodGoodsConfirmDialog.class) != null, 5000);

        // 去屑洗发水旅行装 keeps 360 days.
        CountPeriodGoodsConfirmDialog dialog = CountScreens.dialog(count, CountPeriodGoodsConfirmDialog.class);
        EditText product = dialog.getDialog().findViewById(R.id.et_product_date);
        EditText expire = dialog.getDialog().findViewById(R.id.et_expire_date);
        // Each date field recomputes the other as its text changes. The first day of a leap year
        // plus 360 days falls six days before the next year's first day, because that year has 366
        // days. Working back 360 days from the first day of the following year gives the seventh
        // day of the leap year. The second edit overwrites the typed product date, so the row
        // stores the recomputed one.
        assertEquals("360", ((TextView) dialog.getDialog().findViewById(R.id.et_period_date)).getText().toString());
        product.setText("20240101");
        assertEquals("20241226", expire.getText().toString());
        expire.setText("20250101");
        assertEquals("20240107", product.getText().toString());
        ((Switch) dialog.getDialog().findViewById(R.id.switch_broken)).setChecked(true);
        ((EditText) dialog.getDialog().findViewById(R.id.et_count_amount)).setText("6");
        // Confirming saves the row. The wait ends when the counted goods' name shows on the count
        // screen.
        CountScreens.click(dialog, R.id.tv_confirm);
        host.runUntil(a -> AppHost.texts(a).contains("去屑洗发水旅行装"), 5000);

        List<PdaPeriodCountTable> rows = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao().loadAll();
        // Exactly one row proves that one confirm saved one row. A second save of the same goods
        // would fail here.
        assertEquals(1, rows.size());
        PdaPeriodCountTable row = rows.get(0);
        assertEquals(Arrays.asList("300001", "20010002", "20240107", "20250101", "6"),
                Arrays.asList(row.getArea_code(), row.getGoods_code(), row.getProduct_date(), row.getExpire_date(), row.getCount_amount()));
        // Period days and the broken switch are stored as numbers. A checked switch is stored as
        // 1.
        assertEquals(360, row.getPeriod_date());
        assertEquals(1, row.getIs_broken());

        CountScreens.click(count, "未完成区域");
        // Counting one goods does not finish area 300001, so the unfinished list shows it next to
        // 300002.
        Activity open = host.runUntil(a -> a instanceof PeriodUnFinishedTaskListActivity && AppHost.texts(a).contains("区域码：300002"), 5000);
        assertTrue(AppHost.texts(open).contains("区域码：300001"));
    }
}
