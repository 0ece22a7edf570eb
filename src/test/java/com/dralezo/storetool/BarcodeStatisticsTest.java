/*
 * Drives the barcode statistics screen through the running app, opening it either by logging in
 * and walking the stock main menu and store tools sub-menu, or by a route under a chosen account.
 * Codes go in through the code field's Enter key or the scan button. The tests read back list
 * rows, the export button label, toasts, confirm dialogs and the exported .xls through jxl.
 * Because the code table is shared, setUp empties it so row counts start at zero in every test.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralezo.storetool.barcodestatistics.R;
import com.dralezo.storetool.barcodestatistics.activity.BarcodeStatisticsActivity;
import com.dralezo.storetool.barcodestatistics.app.BarcodeStatisticsApplication;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.BSExtraName;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.stock.activity.InventoryMenuActivity;
import com.quarinex.router.Router;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Barcode statistics, from the store tools sub-menu: codes by Enter and by the scanner are
 * stored and checked, a repeat only toasts, a row is deleted and all are cleared after asking, and
 * the export writes the .xls.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeStatisticsTest {

    @Rule
    public final AppHost host = new AppHost();

    /** The database lives on through the test run; each test starts with none of zhangsan's codes. */
    @Before
    public void setUp() {
        AccountManager.getInstance().setAccName("zhangsan");
        // deleteAll empties the whole table, not only zhangsan's rows, so lisi also starts with no
        // codes in eachAccountKeepsItsOwnCodes.
        BarcodeStatisticsApplication.getInstances().getDaoSession().getGoodsBarcodeTableDao().deleteAll();
    }

    /**
     * Logs in as zhangsan and opens the store tools sub-menu item with that title.
     */
    static <T extends Activity> T openStoreTool(AppHost host, String title, Class<T> type) throws Exception {
        // Logs in with fixed credentials and then needs two menu levels: the main screen's five
        // items, then the store tools sub-menu's two.
        Activity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) login.findViewById(com.quarinex.login.R.id.username_et)).setText("zhangsan");
        ((EditText) login.findViewById(com.quarinex.login.R.id.pwd_et)).setText("123456");
        login.findViewById(com.quarinex.login.R.id.login_tv).performClick();
        // The wait also checks the item count, not only the activity type, so the title lookup
        // runs against a filled menu.
        Activity main = host.runUntil(a -> a instanceof InventoryMainActivity && StockMenuTest.titles(a).size() == 5, 15000);
        StockMenuTest.item(main, "门店工具").performClick();
        Activity menu = host.runUntil(a -> a instanceof InventoryMenuActivity && StockMenuTest.titles(a).size() == 2, 5000);
        StockMenuTest.item(menu, title).performClick();
        // Returns once an activity of the requested type is in front, so callers get the concrete
        // screen type.
        return host.runUntilFront(type, 5000);
    }

    static void enter(Activity screen, String code) {
        // CountScreens.enter sets the text and dispatches an Enter key-down, the same path the
        // screen takes for a typed code.
        CountScreens.enter(screen.findViewById(R.id.et_code), code);
    }

    /** The list laid out on a phone-sized screen, so its rows are its children. */
    static ListView list(Activity screen) {
        ListView list = screen.findViewById(R.id.rv_content);
        // Only the side effect is used here: rows measures and lays the list out at 480 by 3000
        // px, so getChildAt returns real row views under the test runner.
        CountScreens.rows(list);
        return list;
    }

    private static String rowText(Activity screen, int position) {
        // A child index matches the adapter position only while every row fits in the 3000 px
        // layout, which holds for the two rows used here.
        return ((TextView) list(screen).getChildAt(position).findViewById(R.id.tv_barcode)).getText().toString();
    }

    @Test
    public void codesAreStoredCheckedDeletedClearedAndExported() throws Exception {
        BarcodeStatisticsActivity screen = openStoreTool(host, "条码统计", BarcodeStatisticsActivity.class);
        String empty = screen.getString(R.string.barcode_statistics_goods_empty_tips);
        // Waits for the empty-list tip before typing, so the first code does not arrive before the
        // screen has loaded its list.
        host.runUntil(a -> AppHost.texts(a).contains(empty), 5000);

        enter(screen, "6900000000101");
        host.runUntil(a -> list(a).getCount() == 1, 5000);
        // A newly stored code becomes the checked row. The first code lands at position 0, and the
        // export label shows the count in parentheses, 1 here.
        assertEquals(0, list(screen).getCheckedItemPosition());
        assertFalse(AppHost.texts(screen).contains(empty));
        assertTrue(AppHost.texts(screen).contains("导出Excel(1)"));

        // The scanner returns its code to the screen, which stores it like a typed one.
        WarehouseQueryTest.scan(host, screen, R.id.iv_scan, "6900000000202");
        host.runUntil(a -> list(a).getCount() == 2, 5000);
        assertEquals(1, list(screen).getCheckedItemPosition());
        // Rows are numbered from 1, so the code at position 1 reads "2 条码:" followed by the code.
        assertEquals("2 条码:6900000000202", rowText(screen, 1));

        host.step();
        enter(screen, "6900000000101");
        // A repeated code adds no row. It toasts with that code, and the check moves back to the
        // code's existing row at position 0 while the count stays at 2.
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("该条码6900000000101已录入，无需重复扫描", ShadowToast.getTextOfLatestToast());
        host.runUntil(a -> list(a).getCheckedItemPosition() == 0, 5000);
        assertEquals(2, list(screen).getCount());

        // The row's delete button asks first, naming the code. After confirming, the remaining
        // code moves to position 0 and is renumbered "1".
        list(screen).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertEquals("确定删除条码6900000000101吗？", ((TextView) confirmDialogView(host, screen)).getText().toString());
        CountScreens.confirm(host, screen);
        host.runUntil(a -> list(a).getCount() == 1, 5000);
        assertEquals("1 条码:6900000000202", rowText(screen, 0));

        // tv_operation1 is the export button whose label was checked above. Its confirm message
        // ends with the path under SAVE_FILE_PATH for the current account.
        screen.findViewById(R.id.tv_operation1).performClick();
        File xls = new File(BSExtraName.SAVE_FILE_PATH + "/zhangsan/商品条码统计.xls");
        assertTrue(((TextView) confirmDialogView(host, screen)).getText().toString().endsWith(xls.getPath()));
        Sheet sheet = Workbook.getWorkbook(xls).getSheet("商品条码统计");
        assertEquals("商品条码", sheet.getCell(0, 0).getContents());
        assertEquals("6900000000202", sheet.getCell(0, 1).getContents());
        // One header row plus the single code left after the deletion gives 2 rows.
        assertEquals(2, sheet.getRows());
        // Closes the export dialog so the next confirm answers the clear question.
        CountScreens.confirm(host, screen);

        host.step();
        WmsScreens.text(screen, "清空").performClick();
        CountScreens.confirm(host, screen);
        host.runUntil(a -> AppHost.texts(a).contains(empty), 5000);
        assertEquals(0, list(screen).getCount());
        // With no codes left, the empty tip returns and the export button is disabled.
        assertFalse(screen.findViewById(R.id.tv_operation1).isEnabled());
    }

    private BarcodeStatisticsActivity openAs(String account) throws Exception {
        AccountManager.getInstance().setAccName(account);
        // Sets the account first and then routes by name, skipping login, so the screen opens
        // under whichever account is current.
        Router.getInstance().build("barcode_statistics").navigation(AppHost.app());
        return host.runUntilFront(BarcodeStatisticsActivity.class, 5000);
    }

    @Test
    public void eachAccountKeepsItsOwnCodes() throws Exception {
        BarcodeStatisticsActivity first = openAs("zhangsan");
        enter(first, "6900000000303");
        // Waits until the row exists and is checked, so the code is stored before the account
        // changes.
        host.runUntil(a -> list(a).getCount() > 0 && list(a).getCheckedItemPosition() >= 0, 5000);
        first.finish();
        BarcodeStatisticsActivity second = openAs("lisi");
        // lisi sees the empty tip and no rows, even though zhangsan's code is still in the table.
        host.runUntil(a -> AppHost.texts(a).contains(a.getString(R.string.barcode_statistics_goods_empty_tips)), 5000);
        assertEquals(0, list(second).getCount());
    }

    @Test
    public void scannerStaysShutWithoutTheCamera() throws Exception {
        BarcodeStatisticsActivity screen = openAs("zhangsan");
        screen.findViewById(R.id.iv_scan).performClick();
        // The scan click asks for the camera through the fragment tagged "RxPermissions". The test
        // answers that fragment directly with a denial.
        Fragment asking = screen.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        host.step();
        // After the denial the same screen stays in front, so no scanner screen opened.
        assertSame(screen, host.front());
    }

    private static View confirmDialogView(AppHost host, FragmentActivity screen) throws Exception {
        // Waits for a showing BaseConfirmDialog and returns its tv_message view, which both
        // callers read as a TextView.
        host.runUntil(a -> CountScreens.dialog(screen, BaseConfirmDialog.class) != null, 5000);
        return CountScreens.dialog(screen, BaseConfirmDialog.class).getView().findViewById(com.quarinex.common.R.id.tv_message);
    }
}
