/*
 * Three helpers chain the steps, and each expects the screen left by the one before. bill opens
 * the list from the menu, searches the code and opens the single bill. pick types the location on
 * the details screen, opens one line, enters an amount on its one batch row and commits. submit
 * confirms the bill and searches the list again expecting it empty. Picked amounts stay with the
 * bill's lines between visits, and stock changes only on the final confirm; the tests read it back
 * from the server's warehouse_stock.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.DiaoBoChuKuDetailsActivity;
import com.quarinex.warehouse.activity.DiaoBoChuKuEditActivity;
import com.quarinex.warehouse.activity.DiaoBoChuKuListActivity;
import com.quarinex.warehouse.activity.SupplierChuKuDetailsActivity;
import com.quarinex.warehouse.activity.SupplierChuKuEditActivity;
import com.quarinex.warehouse.activity.SupplierChuKuListActivity;
import com.quarinex.warehouse.view.ScanableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static com.dralezo.storetool.WarehousePutAwayTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Transfer-out picking (diaobochukulist -> diaobochukudetails -> diaobochukuedit) and
 * return to supplier (supplierchukulist -> supplierchukudetails -> supplierchukuedit): the bill
 * found by its code, its lines, the batches of a line at the typed location and what was picked,
 * then the bill confirmed out: the picked amounts leave the location and the bill the open list.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehousePickingTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Searches the bill list and opens the only bill found, its row led by the bill number; returns its details screen. */
    private Activity bill(String menu, Class<? extends Activity> listType, String code, String count, String billNo,
                          Class<? extends Activity> detailsType) throws Exception {
        // The list is searched by a code prefix such as "DO2024". The wait requires both the count
        // text, for example "共1单", and exactly one row before that row is inspected.
        Activity list = WarehouseHomeTest.openFromMenu(host, menu, listType);
        ((ScanableEditText) list.findViewById(R.id.sEditText)).setText(code);
        list.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> AppHost.texts(list).contains(count) && rows(list, R.id.recycler_view).size() == 1, 10000);
        // The bill number is the row's second text as returned by CountScreens.texts.
        assertEquals(billNo, CountScreens.texts(rows(list, R.id.recycler_view).get(0)).get(1));
        rows(list, R.id.recycler_view).get(0).performClick();
        return host.runUntilFront(detailsType, 5000);
    }

    /** Opens the line at the location, picks the amount from its first batch and commits. */
    private Activity pick(Activity details, int line, String location, Class<? extends Activity> editType, String amount)
            throws Exception {
        ((EditText) details.findViewById(R.id.chuwei_edit)).setText(location);
        // Row 0 of the details list is the bill header, so goods lines start at index 1. Two goods
        // lines give three rows.
        rows(details, R.id.recycler_view).get(line).performClick();
        Activity edit = host.runUntilFront(editType, 5000);
        // Two rows are the header and the single batch row held at the typed location. The amount
        // goes into that row.
        host.runUntil(a -> rows(edit, R.id.recycler_view).size() == 2, 10000);
        ((EditText) rows(edit, R.id.recycler_view).get(1).findViewById(R.id.jianhuo)).setText(amount);
        // The picked total follows the typed amount before any commit.
        assertEquals(amount, ((TextView) edit.findViewById(R.id.yijianhuo)).getText().toString());
        edit.findViewById(R.id.tv_commit).performClick();
        WmsScreens.result(host, details, edit);
        return edit;
    }

    /** Confirms the bill out: the screen closes and the list, searched again, no longer holds it. */
    private void submit(Activity details, Class<? extends Activity> listType) throws Exception {
        details.findViewById(R.id.tv_operation1).performClick();
        // The wait is on the details screen finishing. The toast is only checked after it.
        host.runUntil(a -> details.isFinishing(), 10000);
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        Activity list = host.runUntilFront(listType, 5000);
        // Search is tapped without retyping, so the list must still hold the code typed in bill.
        list.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> AppHost.texts(list).contains("共0单"), 10000);
        assertTrue(AppHost.texts(list).contains("共0单"));
    }

    @Test
    public void transferOutLineIsPickedFromTheTypedLocation() throws Exception {
        Activity details = bill("调拨出库", DiaoBoChuKuListActivity.class, "DO2024", "共1单", "DO20240301", DiaoBoChuKuDetailsActivity.class);
        host.runUntil(a -> rows(details, R.id.recycler_view).size() == 3, 10000);
        assertTrue(AppHost.texts(details).containsAll(Arrays.asList("DO20240301", "共2种 13件", "可口可乐500ml",
                "建议储位:A01", "应出库:8")));
        pick(details, 1, "A01", DiaoBoChuKuEditActivity.class, "3");
        assertTrue(CountScreens.texts(rows(details, R.id.recycler_view).get(1)).contains("建议储位:A01"));

        // The picked amount stays with the line: opened again, it shows as picked.
        rows(details, R.id.recycler_view).get(1).performClick();
        // Reopening the line must show the earlier pick, 3 from B240101 at A01, as already picked.
        Activity again = host.runUntilFront(DiaoBoChuKuEditActivity.class, 5000);
        host.runUntil(a -> rows(again, R.id.recycler_view).size() == 2, 10000);
        assertEquals("3", ((TextView) again.findViewById(R.id.yijianhuo)).getText().toString());
        View batch = rows(again, R.id.recycler_view).get(1);
        assertTrue(CountScreens.texts(batch).containsAll(Arrays.asList("A01", "B240101", "3")));

        // Confirmed with the second line left unpicked: only the picked batch leaves A01.
        again.finish();
        host.step();
        submit(details, DiaoBoChuKuListActivity.class);
        // Only the 3 picked from B240101 leave A01. B240201 stays at 10, and 6002, the unpicked
        // second line, stays at 15.
        assertEquals("17", stock(host, "A01", "6001", "B240101"));
        assertEquals("10", stock(host, "A01", "6001", "B240201"));
        assertEquals("15", stock(host, "A01", "6002", ""));
    }

    @Test
    public void transferOutPickLeftAsADotCountsAsNone() throws Exception {
        Activity details = bill("调拨出库", DiaoBoChuKuListActivity.class, "DO2024", "共1单", "DO20240301", DiaoBoChuKuDetailsActivity.class);
        host.runUntil(a -> rows(details, R.id.recycler_view).size() == 3, 10000);
        ((EditText) details.findViewById(R.id.chuwei_edit)).setText("A01");
        rows(details, R.id.recycler_view).get(1).performClick();
        Activity edit = host.runUntilFront(DiaoBoChuKuEditActivity.class, 5000);
        host.runUntil(a -> rows(edit, R.id.recycler_view).size() == 2, 10000);
        EditText amount = rows(edit, R.id.recycler_view).get(1).findViewById(R.id.jianhuo);
        // Typing "0." and deleting the leading zero leaves just "." in the field. The picked total
        // must read it as 0.
        amount.setText("0.");
        amount.getText().delete(0, 1);
        assertEquals("0", ((TextView) edit.findViewById(R.id.yijianhuo)).getText().toString());
    }

    @Test
    public void supplierReturnLineIsPickedFromTheTypedLocation() throws Exception {
        Activity details = bill("退供应商", SupplierChuKuListActivity.class, "RT", "共1单", "RT20240301", SupplierChuKuDetailsActivity.class);
        host.runUntil(a -> rows(details, R.id.recycler_view).size() == 2, 10000);
        assertTrue(AppHost.texts(details).containsAll(Arrays.asList("RT20240301", "S02纸品供应商", "纸尿裤L码")));
        pick(details, 1, "A02", SupplierChuKuEditActivity.class, "2");

        rows(details, R.id.recycler_view).get(1).performClick();
        Activity again = host.runUntilFront(SupplierChuKuEditActivity.class, 5000);
        host.runUntil(a -> rows(again, R.id.recycler_view).size() == 2, 10000);
        assertEquals("2", ((TextView) again.findViewById(R.id.yijianhuo)).getText().toString());

        again.finish();
        host.step();
        submit(details, SupplierChuKuListActivity.class);
        // 6003 at A02 drops from 40 to 38 on confirm.
        assertEquals("38", stock(host, "A02", "6003", ""));
    }

    @Test
    public void returnOverTheBillAmountIsRefused() throws Exception {
        Activity details = bill("退供应商", SupplierChuKuListActivity.class, "RT", "共1单", "RT20240301", SupplierChuKuDetailsActivity.class);
        host.runUntil(a -> rows(details, R.id.recycler_view).size() == 2, 10000);
        // The commit of 7 is taken on the edit screen. The bill amount is only checked when the
        // bill is confirmed.
        pick(details, 1, "A02", SupplierChuKuEditActivity.class, "7");
        details.findViewById(R.id.tv_operation1).performClick();
        host.runUntil(a -> "6003出库数量超过单据数量".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("6003出库数量超过单据数量", ShadowToast.getTextOfLatestToast());
        // After the refusal the details screen stays open and A02 keeps all 40, so nothing left
        // stock.
        assertFalse(details.isFinishing());
        assertEquals("40", stock(host, "A02", "6003", ""));
    }
}
