/*
 * Drives the manual stock-edit screen under Robolectric against the host rule's server. Each test
 * reaches the screen either through the store tool menu or through its route key with stored
 * credentials, then waits for the type dialog and picks a type. Rows are produced by entering
 * barcodes, or are inserted straight into the table through the DAO before the screen opens. Each
 * assertion is checked in several places: the list view, the DAO row count, the toasts, and the
 * requests and state the server recorded. The table is emptied before every test, so a test sees
 * only the rows it creates.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralezo.storetool.manualeditinventory.R;
import com.dralezo.storetool.manualeditinventory.activity.ManualEditInventoryActivity;
import com.dralezo.storetool.manualeditinventory.app.ManualEditInventoryApplication;
import com.dralezo.storetool.manualeditinventory.dialog.GoodsChooseDialog;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTable;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryTableDao;
import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.router.Router;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manual stock edit: the screen logs in again and asks for the adjustment type; barcodes are
 * looked up to SKUs and kept as rows (20 at most, deleted after asking); save checks every row and
 * uploads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualEditInventoryTest {

    /**
     * Request paths for the barcode lookup and the upload; tests count how many of each
     * host.server received to prove a request was or was not sent.
     */
    private static final String LOOKUP = "/getSkuListByBarCode";
    private static final String UPLOAD = "/pdaOtherInOutInfo";

    /**
     * Supplies the runUntil, runUntilFront, step and start calls and the server that every helper
     * below waits on or inspects.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ManualEditInventoryTableDao dao;

    @Before
    public void setUp() {
        // The same DAO is used to seed rows before opening the screen and to check what the screen
        // stored afterwards.
        dao = ManualEditInventoryApplication.getInstances().getDaoSession().getManualEditInventoryTableDao();
        // Clearing here keeps the count assertions exact: dao.count() == 2 after two barcodes, or
        // 19 after deleting one of twenty inserted rows.
        dao.deleteAll();
    }

    /** Waits for the type dialog, which follows the login, and chooses the type. */
    private void chooseType(ManualEditInventoryActivity screen, ManualEditInventoryType type) throws Exception {
        // Nothing can be chosen until a dialog exists, so the wait covers the login round trip
        // that precedes it.
        host.runUntil(a -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        // The clicked item index is the enum ordinal, so this relies on the dialog listing the
        // types in the enum's declaration order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type.ordinal());
        // Waiting for tv_type_desc to show the type's description makes sure the choice reached
        // the screen before any barcode is entered.
        host.runUntil(a -> type.getDesc().equals(text(screen, R.id.tv_type_desc)), 5000);
    }

    private ManualEditInventoryActivity openByRoute(ManualEditInventoryType type) throws Exception {
        // The screen logs in again with the stored account name and the MD5 of the password;
        // storing a different hash makes the login fail, as aRefusedLoginLeavesWithAToast shows.
        PreferencesUtils.putString("ACC_NAME", "zhangsan");
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str("123456"));
        // Navigation starts from the application rather than an activity, so the screen is found
        // by waiting for it to come to the front.
        Router.getInstance().build("manual_edit_inventory").navigation(AppHost.app());
        ManualEditInventoryActivity screen = host.runUntilFront(ManualEditInventoryActivity.class, 5000);
        chooseType(screen, type);
        return screen;
    }

    private static String text(FragmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(FragmentActivity screen, int position) {
        // getChildAt counts from the first visible child, so a position matches an adapter
        // position only while the list shows its top rows.
        return BarcodeStatisticsTest.list(screen).getChildAt(position);
    }

    /** Types a count and picks a reason in the row, as the user does. */
    private void fill(FragmentActivity screen, int position, String count, int reason) throws Exception {
        ((EditText) row(screen, position).findViewById(R.id.tv_count)).setText(count);
        // The spinner's listener is invoked directly right after setSelection, so the screen's
        // reason handling runs at once; the index is passed as both position and id.
        Spinner spinner = row(screen, position).findViewById(R.id.sp_reason);
        spinner.setSelection(reason);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, reason, reason);
        // One step lets the screen write the edited count and reason to its table before the next
        // action.
        host.step();
    }

    private void save(FragmentActivity screen) throws Exception {
        // The button takes one click a second.
        Thread.sleep(1000);
        // A step after the pause lets pending work run before the click.
        host.step();
        // Resetting clears any earlier toast, so the wait below can only end on the toast that
        // this save raises.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_operation1).performClick();
        // Every outcome of a save (missing count, missing reason, server refusal, success) is
        // reported by a toast, so a toast marks the end of the save.
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
    }

    /** Stores a stock-in row with no count or reason yet, named "商品" + i. */
    private void insertStockInRow(int i, String barcode, String skuId) {
        // Built like a row the screen would keep, so the screen lists it on opening without any
        // lookup request.
        ManualEditInventoryTable row = new ManualEditInventoryTable();
        // Rows with type "1" are the ones the STOCK_IN screen shows in these tests.
        row.setType("1");
        // Stamps 0, 1, 2, and so on follow insertion order; the delete tests expect 商品0 first and
        // 商品1 next.
        row.setTimestamp(i);
        // Reason "0" with its placeholder text means no reason is chosen yet, the same state as a
        // freshly scanned row.
        row.setReasonType("0");
        row.setReasonDesc("请选择");
        row.setBarcode(barcode);
        row.setSkuId(skuId);
        row.setSkuName("商品" + i);
        dao.insert(row);
    }

    @Test
    public void barcodesBecomeRowsThatAreSavedToTheServer() throws Exception {
        // Opened from the store tool menu entry, so the login and store come from the normal flow
        // rather than from stored preferences.
        ManualEditInventoryActivity screen = BarcodeStatisticsTest.openStoreTool(host, "手工调整库存",
                ManualEditInventoryActivity.class);
        chooseType(screen, ManualEditInventoryType.STOCK_OUT);
        // The header combines the store code and the store name; the code 9001 later appears as
        // storeCode in the upload.
        assertEquals("9001 朝阳门店", text(screen, R.id.tv_storecode));
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.manual_edit_inventory_goods_empty_tips)));

        BarcodeStatisticsTest.enter(screen, "6900000000101");
        // One barcode that matches one SKU becomes a row directly, with exactly one lookup request
        // and no chooser.
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 1, 10000);
        assertTrue(host.server.received(LOOKUP).size() == 1);

        // A barcode of two SKUs lets the user choose one.
        BarcodeStatisticsTest.enter(screen, "6900000000201");
        host.runUntil(a -> CountScreens.dialog(screen, GoodsChooseDialog.class) != null, 10000);
        ListView goods = CountScreens.dialog(screen, GoodsChooseDialog.class).getView().findViewById(R.id.rv_content);
        // The chooser's list is measured and laid out by hand so that getChildAt returns views;
        // 480 by 800 is large enough to hold both rows.
        goods.measure(0, 0);
        goods.layout(0, 0, 480, 800);
        assertEquals(2, goods.getCount());
        goods.getChildAt(1).performClick();
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 2, 10000);
        // The newly added row becomes the checked one.
        assertEquals(1, BarcodeStatisticsTest.list(screen).getCheckedItemPosition());
        assertEquals("宝宝水杯 粉色", ((TextView) row(screen, 1).findViewById(R.id.tv_goods_name)).getText().toString());

        BarcodeStatisticsTest.enter(screen, "6900000000999");
        // A barcode that no SKU matches adds no row and shows the error dialog instead.
        host.runUntil(a -> CountScreens.dialog(screen, BaseErrorDialog.class) != null, 10000);
        assertEquals("未查到相关商品", ((TextView) CountScreens.dialog(screen, BaseErrorDialog.class).getView()
                .findViewById(com.quarinex.common.R.id.tv_error_message)).getText().toString());
        // The error dialog is closed before the next entry so it does not cover the next
        // assertions.
        CountScreens.dialog(screen, BaseErrorDialog.class).getView().findViewById(com.quarinex.common.R.id.iv_close).performClick();

        host.step();
        BarcodeStatisticsTest.enter(screen, "6900000000101");
        // A barcode already in the list is refused with a toast naming it, and its existing row at
        // position 0 is checked again.
        host.runUntil(a -> "该条码6900000000101已录入".equals(ShadowToast.getTextOfLatestToast()), 10000);
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCheckedItemPosition() == 0, 5000);
        // The duplicate entry added nothing: the table still holds two rows.
        assertEquals(2, dao.count());

        // Edits are stored at once.
        fill(screen, 0, "3", 1);
        ((EditText) row(screen, 0).findViewById(R.id.tv_remark)).setText("破损");
        // Row 0's remark is typed before row 1 is filled, so the step inside this fill also lets
        // the remark be stored.
        fill(screen, 1, "1", 2);
        // Waiting on the stored remark shows that edits reach the table without saving.
        host.runUntil(a -> "破损".equals(dao.queryBuilder().list().get(0).getRemark()), 5000);
        ManualEditInventoryTable first = dao.queryBuilder().list().get(0);
        assertEquals("3", first.getCount());
        // Spinner position 1 is stored as reason type "21", so the stored code is not the spinner
        // index.
        assertEquals("21", first.getReasonType());

        save(screen);
        assertEquals("已上传", ShadowToast.getTextOfLatestToast());
        JsonArray adjustments = host.server.state().getAsJsonArray("storetool_adjustments");
        assertEquals(1, adjustments.size());
        JsonObject adjustment = adjustments.get(0).getAsJsonObject();
        // The STOCK_OUT type chosen above is sent as inventoryType "2".
        assertEquals("2", adjustment.get("inventoryType").getAsString());
        assertEquals("9001", adjustment.get("storeCode").getAsString());
        assertEquals("zhangsan", adjustment.get("operator").getAsString());
        // The goodsList entries follow the row order: the single-SKU barcode first, then the SKU
        // picked from the chooser.
        JsonObject sent = adjustment.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("300101", sent.get("skuId").getAsString());
        assertEquals("3", sent.get("variationNum").getAsString());
        assertEquals("破损", sent.get("reasonRemark").getAsString());
        assertEquals("300202", adjustment.getAsJsonArray("goodsList").get(1).getAsJsonObject().get("skuId").getAsString());
        // After a successful upload both the list and the table are emptied, so the same rows are
        // not sent twice.
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 0, 5000);
        assertEquals(0, dao.count());
    }

    @Test
    public void saveStopsAtTheFirstIncompleteRowAndShowsTheServersRefusal() throws Exception {
        ManualEditInventoryActivity screen = openByRoute(ManualEditInventoryType.STOCK_IN);
        BarcodeStatisticsTest.enter(screen, "6900000000101");
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 1, 10000);
        BarcodeStatisticsTest.enter(screen, "6900000000301");
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 2, 10000);
        // Only the first row gets a count and reason; the second keeps the empty state a scan
        // leaves it in.
        fill(screen, 0, "2", 1);

        save(screen);
        // The check stops at the first incomplete row and checks it, which is position 1 here.
        assertEquals("请输入库更数量", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BarcodeStatisticsTest.list(screen).getCheckedItemPosition());

        // Reason index 0 is the placeholder, so a count without a real reason is still refused.
        fill(screen, 1, "5", 0);
        save(screen);
        assertEquals("请选择库更原因", ShadowToast.getTextOfLatestToast());
        // Neither local check sent anything to the upload path.
        assertTrue(host.server.received(UPLOAD).isEmpty());

        // The server refuses a count of 0; the rows stay.
        fill(screen, 1, "0", 3);
        save(screen);
        // The server's own message names the row in 1-based form, so the refused second row is
        // 第2行.
        assertEquals("第2行数量不正确", ShadowToast.getTextOfLatestToast());
        // After a refusal the rows stay in the table and nothing is added to the server's
        // adjustments.
        assertEquals(2, dao.count());
        assertEquals(0, host.server.state().getAsJsonArray("storetool_adjustments").size());
    }

    @Test
    public void aTypeHoldsTwentyRowsAtMostAndARowGoesAfterAsking() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Twenty rows with barcodes "69"+i and SKUs "30"+i are distinct from each other and
            // from any barcode entered later.
            insertStockInRow(i, "69" + i, "30" + i);
        }
        ManualEditInventoryActivity screen = openByRoute(ManualEditInventoryType.STOCK_IN);
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 20, 5000);
        BarcodeStatisticsTest.enter(screen, "6900000000101");
        // The 21st entry is refused with a toast before any lookup, so no request reaches the
        // server.
        assertEquals("最多添加20条记录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.received(LOOKUP).isEmpty());

        row(screen, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting needs confirmation; the row goes only after the dialog is confirmed.
        CountScreens.confirm(host, screen);
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 19, 5000);
        assertEquals(19, dao.count());
        // The first remaining row is 商品1, so the row deleted was the one shown at position 0.
        assertEquals("商品1", ((TextView) row(screen, 0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void deletingOneSkuOfASharedBarcodeKeepsTheOther() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Two rows share one barcode but differ in SKU: 300201 and 300202.
            insertStockInRow(i, "6900000000201", "30020" + (i + 1));
        }
        ManualEditInventoryActivity screen = openByRoute(ManualEditInventoryType.STOCK_IN);
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 2, 5000);

        row(screen, 0).findViewById(R.id.tv_delete).performClick();
        CountScreens.confirm(host, screen);
        host.runUntil(a -> BarcodeStatisticsTest.list(a).getCount() == 1, 5000);
        assertEquals(1, dao.count());
        // Only the clicked row is removed, although both rows have the same barcode.
        assertEquals("商品1", ((TextView) row(screen, 0).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void cancellingTheTypeLeavesTheScreen() throws Exception {
        PreferencesUtils.putString("ACC_NAME", "zhangsan");
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str("123456"));
        Router.getInstance().build("manual_edit_inventory").navigation(AppHost.app());
        ManualEditInventoryActivity screen = host.runUntilFront(ManualEditInventoryActivity.class, 5000);
        host.runUntil(a -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        // The negative button of the type dialog, pressed before any type is chosen, ends the
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.step();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedLoginLeavesWithAToast() throws Exception {
        PreferencesUtils.putString("ACC_NAME", "zhangsan");
        // The stored hash is of a different password from the one the other tests use, so the
        // screen's login is refused.
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str("000000"));
        // Started by an explicit intent rather than through the route; the login is still made
        // from the stored preferences.
        Activity screen = host.start(new Intent(AppHost.app(), ManualEditInventoryActivity.class));
        // At most 500 steps 20 ms apart, so the loop stops after about ten seconds of sleep even
        // if the screen never finishes, and the assertion below then fails.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            host.step();
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());
        // A refused login shows the store failure toast.
        assertEquals("获取门店失败", ShadowToast.getTextOfLatestToast());
    }
}
