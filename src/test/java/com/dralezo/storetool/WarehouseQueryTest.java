/*
 * Robolectric tests of two stock query screens opened from the warehouse menu. One screen looks up
 * a goods code and the other looks up a location, with an optional goods filter. The shared scan
 * helper fills the capture screen's code field and confirms it, then hands the result back to the
 * calling screen. Each test then waits for the result list to load and checks the rendered texts,
 * row counts or toast.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.stock.activity.CountCaptureActivity;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.LocationStockQueryActivity;
import com.quarinex.warehouse.activity.ProductStockQueryActivity;
import com.quarinex.warehouse.view.PeriodStocksView;
import com.quarinex.warehouse.view.ScanableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product stock (stockquery) and goods at a location (locationstockquery).
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseQueryTest {

    /**
     * Each test gets a fresh host from this rule, and the helpers below take it as an argument.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Taps the scan icon, types the code on the scan screen and hands its result back. */
    static void scan(AppHost host, Activity caller, int iconId, String code) throws Exception {
        // The camera permission is granted before the icon is tapped, so the tap can reach the
        // capture screen instead of stopping at a permission request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        caller.findViewById(iconId).performClick();
        Activity scan = host.runUntilFront(CountCaptureActivity.class, 5000);
        // The capture screen's first content view is read by position: child 0 is used as the code
        // field and child 1 as its confirm button. A change in that child order breaks every scan.
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(code);
        ((Button) root.getChildAt(1)).performClick();
        // Handing the capture screen's result back to the caller is what fills the caller's field
        // or starts its lookup.
        WmsScreens.result(host, caller, scan);
    }

    @Test
    public void scannedGoodsShowsItsStockAtEveryLocationAndBatch() throws Exception {
        Activity query = WarehouseHomeTest.openFromMenu(host, "商品库存", ProductStockQueryActivity.class);
        // A scanned goods code searches at once.
        scan(host, query, R.id.iv_scan, "6901234500011");
        // The list fills after a load, so the rows are read only once four are present; row 2 must
        // be the period-stock view.
        host.runUntil(a -> rows(query, R.id.recycler_view).size() == 4, 10000);
        List<View> rows = rows(query, R.id.recycler_view);
        assertTrue(rows.get(2) instanceof PeriodStocksView);
        assertTrue(AppHost.texts(query).containsAll(Arrays.asList("可口可乐500ml", "12", "30", "6", "A01", "20", "B240101",
                "10", "B240201", "20250131")));
    }

    @Test
    public void scannedLocationShowsItsGoodsAndTheGoodsTextFilters() throws Exception {
        Activity query = WarehouseHomeTest.openFromMenu(host, "储位库存", LocationStockQueryActivity.class);
        // For a location, the scan only fills the location field, as the next assertion checks.
        // The search runs on the explicit tap that follows.
        scan(host, query, R.id.chuwei_scan, "A01");
        assertEquals("A01", ((EditText) query.findViewById(R.id.chuwei_edit)).getText().toString());
        query.findViewById(R.id.tv_search).performClick();
        // After the filter is applied the row count drops from 3 to 2, which tracks the one goods
        // line the filter removes.
        host.runUntil(a -> rows(query, R.id.recycler_view).size() == 3, 10000);
        assertTrue(AppHost.texts(query).containsAll(Arrays.asList("A常温区", "正常", "饮料 零食 ", "共2种商品 库存45件",
                "可口可乐500ml", "储位库存: 30", "可口可乐2L", "可用库存: 15")));

        ((ScanableEditText) query.findViewById(R.id.sEditText)).setText("2L");
        // The step lets the text change be handled before the search tap reads the filter.
        host.step();
        query.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> rows(query, R.id.recycler_view).size() == 2, 10000);
        assertTrue(AppHost.texts(query).contains("可口可乐2L"));

        query.findViewById(R.id.chuwei_edit).requestFocus();
        ((EditText) query.findViewById(R.id.chuwei_edit)).setText("Z99");
        host.step();
        query.findViewById(R.id.tv_search).performClick();
        // An unknown location is reported by toast, and the location field is then expected to be
        // emptied.
        host.runUntil(a -> "储位Z99不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("", ((EditText) query.findViewById(R.id.chuwei_edit)).getText().toString());
    }
}
