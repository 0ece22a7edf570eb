/*
 * Robolectric tests of the cycle count, roll count and inventory query screens, each opened from a
 * WMS home tile. The cycle count test claims a task group by code, looks at its table from the
 * preview, then counts each location. The count helper does the scanning and typing for one code.
 * The execute helper reaches the count screen directly, and both roll tests start from its left
 * button. Results are checked in the host's warehouse JSON: counted quantity per task, the group's
 * status, and roll records with their location, SKU, lot, owner and quantity. The inventory query
 * tests check a lookup and two refusals, and that nothing was posted to the query path.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inner.CcExecuteActivity;
import com.quarinex.wms.ui.activity.inner.CcRollExecuteActivity;
import com.quarinex.wms.ui.activity.inner.CcTaskPreviewActivity;
import com.quarinex.wms.ui.activity.inner.CcTaskTableViewActivity;
import com.quarinex.wms.ui.activity.inner.InventoryQueryActivity;
import com.quarinex.wms.ui.activity.inner.InventoryQueryResultActivity;
import com.quarinex.wms.ui.activity.inner.PickCcTaskActivity;
import com.quarinex.wms.ui.activity.inner.RollCcInputLotActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static com.dralezo.storetool.WmsScreens.click;
import static com.dralezo.storetool.WmsScreens.enter;
import static com.dralezo.storetool.WmsScreens.toast;
import static com.dralezo.storetool.WmsScreens.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cycle count, roll count and inventory query, from their WMS home tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = TargetSdk28Toast.class)
public class WmsCountTest {

    /**
     * Each test gets a fresh host from this rule, so each one starts with no roll records and an
     * unclaimed task group.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void cycleCountCountsEachLocationAndCompletesTheTaskGroup() throws Exception {
        Activity home = WmsScreens.home(host, "pda_inv_cc");
        PickCcTaskActivity pick = WmsScreens.tile(host, home, "盘点", PickCcTaskActivity.class);
        // Entering the group code claims it and opens its preview, which must show the same code.
        enter(host, pick, R.id.retrieveValueEditText, "CCTG0001");
        CcTaskPreviewActivity preview = host.runUntilFront(CcTaskPreviewActivity.class, 5000);
        assertTrue(AppHost.texts(preview).contains("CCTG0001"));
        click(host, preview, R.id.leftButton);
        // The table screen loads its rows after it opens, so the wait checks both the screen type
        // and the second location's text.
        Activity table = host.runUntil(a -> a instanceof CcTaskTableViewActivity && AppHost.texts(a).contains("A-01-02"), 5000);
        assertTrue(AppHost.texts(table).containsAll(java.util.Arrays.asList("A-01-01", "6901002", "牛奶250ml")));
        // The table is finished and the host steps so the preview is in front again before its
        // right button starts counting.
        table.finish();
        host.step();
        click(host, preview, R.id.rightButton);
        CcExecuteActivity execute = host.runUntilFront(CcExecuteActivity.class, 5000);

        // The typed count 47 differs from the shown on-hand of 48. The stored ccQty for task 7101
        // is checked below to be the typed value, not the book value.
        count(execute, "A-01-01", "6901001", "47", "48");
        count(execute, "A-01-01", "6901002", "24", "24");
        // After both codes of the first location are counted, the right button moves on; the wait
        // checks the location label for the next location.
        click(host, execute, R.id.rightButton);
        host.runUntil(a -> "A-01-02".equals(((android.widget.TextView) execute.findViewById(R.id.tvLocNo)).getText().toString()), 5000);
        count(execute, "A-01-02", "SKU1001", "72", "72");
        // The right button on the last location completes the group and finishes the screen.
        click(host, execute, R.id.rightButton);
        assertTrue(toast(host, "盘点任务完成！"));
        assertTrue(execute.isFinishing());

        JsonObject group = warehouse(host).getAsJsonArray("ccTaskGroups").get(0).getAsJsonObject();
        // Maps each task number to its stored count, so the checks below do not depend on the
        // order of tasks in the array.
        Map<Long, Integer> counted = new HashMap<>();
        for (JsonElement task : group.getAsJsonArray("tasks")) {
            counted.put(task.getAsJsonObject().get("taskSysNo").getAsLong(), task.getAsJsonObject().get("ccQty").getAsInt());
        }
        assertEquals(Integer.valueOf(47), counted.get(7101L));
        assertEquals(Integer.valueOf(24), counted.get(7102L));
        assertEquals(Integer.valueOf(72), counted.get(7103L));
        // After completion the group's status is 4.
        assertEquals(4, group.get("taskGroupStatus").getAsInt());
    }

    /** Scans the location (when not yet taken) and the code, checks the on-hand shown, types the count. */
    private void count(CcExecuteActivity execute, String location, String code, String qty, String onHand) throws Exception {
        EditText locNo = execute.findViewById(R.id.editLocNo);
        // The location field is disabled once a location is taken, so the second code at the same
        // location skips rescanning it.
        if (locNo.isEnabled()) enter(host, locNo, location);
        enter(host, execute, R.id.editBarCode, code);
        // The wait for the on-hand text makes sure the code's line exists before its quantity
        // field is searched.
        host.runUntil(a -> onHand.equals(((android.widget.TextView) execute.findViewById(R.id.tvQtyOnHand)).getText().toString()), 5000);
        // The enabled quantity field is used as the line of the scanned code, and it must already
        // hold focus when the count is typed.
        View row = WmsScreens.view(execute, v -> v.getId() == R.id.editSkuNum && v.isEnabled());
        assertNotNull(row);
        assertTrue(row.isFocused());
        enter(host, (EditText) row, qty);
    }

    @Test
    public void rollCountAsksTheLotOfAnEmptyLocationSubmitsAndRefusesARepeat() throws Exception {
        CcExecuteActivity execute = execute("CC20240301");
        click(host, execute, R.id.leftButton);
        CcRollExecuteActivity roll = host.runUntilFront(CcRollExecuteActivity.class, 5000);

        enter(host, roll, R.id.locNoEditText, "C-01-01");
        enter(host, roll, R.id.skuCodeEditText, "6901002");
        // A code entered at a location with no stock lot opens the lot screen.
        RollCcInputLotActivity lot = host.runUntilFront(RollCcInputLotActivity.class, 5000);
        enter(host, lot, R.id.productionTimeEditText, "20240105");
        // Handing the lot screen's result back sets the roll screen's lot to the entered
        // production date.
        WmsScreens.result(host, roll, lot);
        assertEquals("20240105", ((android.widget.TextView) roll.findViewById(R.id.lotNoTextView)).getText().toString());
        // Entering the quantity submits at once, with no separate button; success finishes the
        // roll screen.
        enter(host, roll, R.id.skuCcQtyEditText, "6");
        assertTrue(toast(host, "提交成功"));
        assertTrue(roll.isFinishing());

        JsonObject record = warehouse(host).getAsJsonArray("ccRollRecords").get(0).getAsJsonObject();
        assertEquals("C-01-01", record.get("locationNo").getAsString());
        // The barcode 6901002 was scanned but the record stores SKU1002, so the screen resolves
        // the barcode to the SKU code.
        assertEquals("SKU1002", record.get("skuCode").getAsString());
        assertEquals("20240105", record.get("lotNo").getAsString());
        assertEquals(6, record.get("skuCcQty").getAsInt());
        assertEquals(7001, record.get("taskGroupSysNo").getAsInt());

        click(host, execute, R.id.leftButton);
        // The wait requires a second roll screen instance, not the finished one; front then
        // returns it.
        host.runUntil(a -> a instanceof CcRollExecuteActivity && a != roll, 5000);
        CcRollExecuteActivity again = (CcRollExecuteActivity) host.front(CcRollExecuteActivity.class);
        assertNotNull(again);
        enter(host, again, R.id.locNoEditText, "C-01-01");
        // A repeat given by SKU code instead of barcode is still refused, and the record count
        // stays at 1.
        enter(host, again, R.id.skuCodeEditText, "SKU1002");
        assertTrue(toast(host, "该商品在此储位已盘点，请勿重复盘点"));
        assertEquals(1, warehouse(host).getAsJsonArray("ccRollRecords").size());
    }

    @Test
    public void rollCountLetsThePickerChooseTheOwnerOfASkuTwoOwnersHold() throws Exception {
        click(host, execute("CCTG0001"), R.id.leftButton);
        CcRollExecuteActivity roll = host.runUntilFront(CcRollExecuteActivity.class, 5000);
        enter(host, roll, R.id.locNoEditText, "B-01-01");
        enter(host, roll, R.id.skuCodeEditText, "6901003");
        // A SKU held by two owners opens a list dialog before any quantity is shown.
        host.runUntil(a -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 5000);
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        // Picking item 1 selects the second owner. The on-hand, owner text and lot then come from
        // that owner's stock, with no lot screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        host.runUntil(a -> "10".equals(((android.widget.TextView) roll.findViewById(R.id.skuInvQtyTextView)).getText().toString()), 5000);
        assertEquals("C02 联营", ((android.widget.TextView) roll.findViewById(R.id.tvCompany)).getText().toString());
        assertEquals("99999999", ((android.widget.TextView) roll.findViewById(R.id.lotNoTextView)).getText().toString());
        enter(host, roll, R.id.skuCcQtyEditText, "9");
        assertTrue(toast(host, "提交成功"));

        JsonObject record = warehouse(host).getAsJsonArray("ccRollRecords").get(0).getAsJsonObject();
        // The record keeps the chosen owner's company code.
        assertEquals("C02", record.get("companyCode").getAsString());
        assertEquals("B-01-01", record.get("locationNo").getAsString());
        assertEquals(9, record.get("skuCcQty").getAsInt());
    }

    /** The count screen of the task claimed by that code, past its preview. */
    private CcExecuteActivity execute(String retrieveValue) throws Exception {
        Activity home = WmsScreens.home(host, "pda_inv_cc");
        PickCcTaskActivity pick = WmsScreens.tile(host, home, "盘点", PickCcTaskActivity.class);
        enter(host, pick, R.id.retrieveValueEditText, retrieveValue);
        click(host, host.runUntilFront(CcTaskPreviewActivity.class, 5000), R.id.rightButton);
        return host.runUntilFront(CcExecuteActivity.class, 5000);
    }

    @Test
    public void inventoryQueryShowsTheStockOfASkuAtALocation() throws Exception {
        Activity home = WmsScreens.home(host, "pda_inventory");
        InventoryQueryActivity query = WmsScreens.tile(host, home, "库存查询", InventoryQueryActivity.class);
        enter(host, query, R.id.locationNoEditText, "A-01-02");
        enter(host, query, R.id.skuCodeEditText, "6901003");
        // The SKU name is filled after the code lookup, so the query button is tapped only once it
        // shows.
        host.runUntil(a -> "饼干100g".equals(((android.widget.TextView) query.findViewById(R.id.skuNameTextView)).getText().toString()), 5000);
        click(host, query, R.id.middleButton);
        InventoryQueryResultActivity result = host.runUntilFront(InventoryQueryResultActivity.class, 5000);
        // The result screen fills after its load, so the wait checks for the container number
        // before the rest is read.
        host.runUntil(a -> AppHost.texts(a).contains("LPN0001"), 5000);
        assertTrue(AppHost.texts(result).containsAll(java.util.Arrays.asList("6901003", "A-01-02", "饼干100g", "40", "C01 自营", "LPN0001")));
        // Another SKU held elsewhere must not appear, which shows the query filters by both
        // location and SKU.
        assertTrue(!AppHost.texts(result).contains("6901001"));
    }

    @Test
    public void inventoryQueryRefusesAnUnknownLocationAndAnEmptyQuery() throws Exception {
        Activity home = WmsScreens.home(host, "pda_inventory");
        InventoryQueryActivity query = WmsScreens.tile(host, home, "库存查询", InventoryQueryActivity.class);
        enter(host, query, R.id.locationNoEditText, "Z-99-99");
        // The location is checked as soon as it is entered, and an unknown one is refused by
        // toast.
        assertTrue(toast(host, "储位不存在"));
        ((EditText) query.findViewById(R.id.locationNoEditText)).setText("");
        click(host, query, R.id.middleButton);
        // With both fields empty the query is refused locally.
        assertTrue(toast(host, "商品和储位不能全为空"));
        // No request reached the query path, neither for the refused location nor for the empty
        // query.
        assertTrue(host.server.received("/api/pda/inventoryQuery").isEmpty());
    }
}
