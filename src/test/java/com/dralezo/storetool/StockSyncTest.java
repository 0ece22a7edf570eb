/*
 * Tests the sync screen's download, upload, delete and export against the server held by AppHost.
 * The tests read back that server's received requests and its JSON state. Most tests start from
 * StockPackage.download. They then write finished counts straight into the package database
 * through counted() and count(), and call reopen() so the sync screen reloads the rows waiting for
 * upload. The checks compare what the server recorded under stock_uploads and stock_occupied with
 * the Is_upload flags left in the local tables.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.utils.BSExtraName;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.router.Router;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.ExportActivity;
import com.quarinex.stock.activity.InventoryDataSynActivity;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.module.PdaPeriodCountTable;
import com.quarinex.stock.module.PdaPeriodCountTableDao;
import com.quarinex.stock.presenter.QueryUtils;
import com.quarinex.stock.utils.DbFileUtils;

import org.greenrobot.greendao.database.Database;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import jxl.Sheet;
import jxl.Workbook;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The count package's download, upload, deletion and export on the 盘点数据同步 screen (inventory_data_syn), against the stand-in's count package.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSyncTest {

    /**
     * Path prefix shared by the endpoints. received() is keyed by this prefix plus the endpoint
     * name. Its leading slash is dropped when a URL is built from server.url().
     */
    private static final String APP = "/storeInventory-web/api/itsApp/";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void downloadWritesThePackageOccupiesItsTasksAndShowsTheirCounts() throws Exception {
        InventoryDataSynActivity sync = StockPackage.download(host);
        host.runUntil(a -> AppHost.texts(a).contains("任务数：10"), 5000);
        // The screen shows 10 tasks, while the database holds 12 task rows for this download id
        // and counter. The two numbers are checked separately.
        assertTrue(AppHost.texts(sync).containsAll(Arrays.asList(
                "文件名：PD20240301_9001_1001.db", "任务数：10", "已完成：0")));
        // The progress view is hidden again once the download ends.
        assertEquals(View.GONE, sync.findViewById(R.id.rpv).getVisibility());
        // The downloaded file is opened read-only with plain SQLite, apart from the app's GreenDAO
        // session. try-with-resources closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DbFileUtils.getCurrentDbFile(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor tasks = db.rawQuery("SELECT COUNT(*) FROM PDA_COUNT_TASK WHERE download_id=? AND task_mancode=?",
                     new String[]{"1001", "zhangsan"})) {
            tasks.moveToFirst();
            assertEquals(12, tasks.getInt(0));
        }
        // The occupy request must carry the downloaded package's id.
        assertTrue(host.server.received(APP + "occupyTask.do").get(0).contains("\"download_id\":\"1001\""));
        PdaCountTask task = new QueryUtils().queryUnFinishTasks("zhangsan");
        // A successful occupy sets a boolean preference keyed by the unfinished task's tag. The
        // refused-occupy test checks that the same key stays false.
        assertTrue(PreferencesUtils.getBoolean(task.getPdaCountTaskTag()));
    }

    @Test
    public void occupyOfAPackageReplacedMeanwhileIsRefusedWithItsDialog() throws Exception {
        InventoryDataSynActivity sync = StockPackage.openSyncScreen(host);
        sync.findViewById(R.id.download_tv).performClick();
        // Once the app's address request is answered, and before the app has downloaded and
        // occupied (both wait for later turns of the main looper), the plan's package is generated
        // again for another device.
        JsonArray downloads = host.server.state().getAsJsonArray("stock_downloads");
        // Polls by hand: each turn idles the main looper and sleeps 10 ms, giving up after 15 s.
        // If the loop times out, the assert below fails.
        long end = System.currentTimeMillis() + 15000;
        while (downloads.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, downloads.size());
        // The same plan and store are requested again from a plain OkHttp client. The response is
        // closed without being read.
        new OkHttpClient().newCall(new Request.Builder().url(host.server.url() + APP.substring(1)
                + "loadInventoryDataUrl.do?dept_code=9001&inventory_planid=PD20240301").build()).execute().close();

        host.runUntil(a -> CountScreens.dialog(sync, BaseErrorDialog.class) != null, 15000);
        TextView message = CountScreens.dialog(sync, BaseErrorDialog.class).getDialog().findViewById(com.quarinex.common.R.id.tv_error_message);
        // The app shows the server's refusal naming package 1001 and leaves the occupy flag unset.
        assertEquals("离线包1001已失效，请至后台重新生成离线包后，在PDA重新下载！", message.getText().toString());
        PdaCountTask task = new QueryUtils().queryUnFinishTasks("zhangsan");
        assertFalse(PreferencesUtils.getBoolean(task.getPdaCountTaskTag()));
    }

    @Test
    public void downloadOfAPlanTheServerDoesNotHoldToastsItsMessage() throws Exception {
        InventoryDataSynActivity sync = StockPackage.openSyncScreen(host);
        // With the first plan removed from the server state, the load request fails with the
        // server's message.
        host.server.state().getAsJsonArray("stock_plans").remove(0);
        ShadowToast.reset();
        sync.findViewById(R.id.download_tv).performClick();
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("未找到门店9001的盘点计划PD20240301", ShadowToast.getTextOfLatestToast());
        // No database file is written when the plan is missing.
        assertFalse(new File(DbFileUtils.getCurrentDbFile()).exists());
    }

    @Test
    public void downloadStaysShutWithoutTheStoragePermission() throws Exception {
        InventoryDataSynActivity sync = StockPackage.openSyncScreen(host);
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sync.findViewById(R.id.download_tv).performClick();
        Fragment asking = sync.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED});
        // This wait is expected to run out after 3 s. The assert then shows that no load request
        // went out after the denial.
        host.runUntil(a -> !host.server.received(APP + "loadInventoryDataUrl.do").isEmpty(), 3000);
        assertTrue(host.server.received(APP + "loadInventoryDataUrl.do").isEmpty());
        assertFalse(new File(DbFileUtils.getCurrentDbFile()).exists());
    }

    @Test
    public void uploadSendsTheFinishedCountsToTheFourEndpointsAndMarksThemUploaded() throws Exception {
        StockPackage.download(host);
        // counted() writes behind the sync screen, so reopen() is needed for the screen to see the
        // new rows.
        counted();
        InventoryDataSynActivity sync = reopen();
        ShadowToast.reset();
        sync.findViewById(R.id.upload_tv).performClick();
        // The upload reaches four endpoints, each recorded as one key in stock_uploads. 已完成：4
        // matches the four areas that counted() finishes.
        host.runUntil(a -> uploads().size() == 4 && "上传完成".equals(ShadowToast.getTextOfLatestToast())
                && AppHost.texts(a).contains("已完成：4"), 15000);

        JsonArray counts = uploads().getAsJsonArray("uploadInventoryData.do");
        // There are two rows although count() wrote three for area 100001: goods 10010001's
        // amounts of 5 and 3 arrive as a single row of 8.
        assertEquals(2, counts.size());
        JsonObject cola = row(counts, "10010001");
        assertEquals("100001", cola.get("area_code").getAsString());
        assertEquals(8, cola.get("count_amount").getAsInt());
        assertEquals("zhangsan", cola.get("count_man_code").getAsString());
        assertEquals(2, row(counts, "10020001").get("count_amount").getAsInt());
        // The empty area 100002, written with amount 0 and no goods, goes to the shelf-status
        // endpoint instead.
        JsonArray emptyAreas = uploads().getAsJsonArray("occupyTaskShelfStatus.do");
        assertEquals(1, emptyAreas.size());
        assertEquals("100002", emptyAreas.get(0).getAsJsonObject().get("area_code").getAsString());
        // Period counts split the same way. The goods row of 300001 goes to uploadPeroidData.do,
        // with its expiry under expireDate. The empty area 300002 goes to pdaPeriodTask.do.
        JsonObject shampoo = row(uploads().getAsJsonArray("uploadPeroidData.do"), "20010001");
        assertEquals(4, shampoo.get("count_amount").getAsInt());
        assertEquals("20251231", shampoo.get("expireDate").getAsString());
        assertEquals("300002", uploads().getAsJsonArray("pdaPeriodTask.do").get(0).getAsJsonObject().get("area_code").getAsString());
        // No row in either table is left with Is_upload 0.
        assertEquals(0, notUploaded("PDA_COUNT_TABLE") + notUploaded("PDA_PERIOD_COUNT_TABLE"));
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoUploadSendsMoreThanABatchInTwoRequestsAndMarksEveryRow() throws Exception {
        StockPackage.download(host);
        Database db = GreenDaoManager.getInstance().getDaoSession().getDatabase();
        db.execSQL("UPDATE PDA_COUNT_TASK SET task_state=? WHERE area_code=?", new Object[]{3, "100001"});
        // Writes 201 rows in area 100001. Each has a distinct goods code (9 followed by seven
        // digits) and barcode (69 followed by eleven digits), so no rows merge on upload.
        for (int i = 0; i < 201; i++) {
            count("100001", String.format("9%07d", i), String.format("69%011d", i), "1");
        }
        Bundle extras = new Bundle();
        extras.putBoolean("AUTO_UPLOAD", true);
        // AUTO_UPLOAD in the route extras makes the sync screen upload on its own when opened,
        // without a tap.
        Router.getInstance().build("inventory_data_syn").with(extras).navigation(AppHost.app());
        host.runUntil(a -> "上传完成".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(2, host.server.received(APP + "uploadInventoryData.do").size());
        // All 201 rows arrive, spread over the two requests.
        assertEquals(201, uploads().getAsJsonArray("uploadInventoryData.do").size());
        assertEquals(0, notUploaded("PDA_COUNT_TABLE"));
    }

    @Test
    public void deleteAsksFirstWhileCountsAreNotUploadedThenRemovesThePackage() throws Exception {
        StockPackage.download(host);
        counted();
        InventoryDataSynActivity sync = reopen();
        // Counts are waiting for upload, so delete asks first. Confirming removes the database
        // file and blanks the screen's fields.
        sync.findViewById(R.id.delete_tv).performClick();
        host.step();
        BaseConfirmDialog ask = CountScreens.dialog(sync, BaseConfirmDialog.class);
        assertEquals("还有未上传的盘点数据，确定继续吗？",
                ((TextView) ask.getDialog().findViewById(com.quarinex.common.R.id.tv_message)).getText().toString());
        ask.getDialog().findViewById(com.quarinex.common.R.id.btnConfirm).performClick();
        host.step();
        assertFalse(new File(DbFileUtils.getCurrentDbFile()).exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(sync).containsAll(Arrays.asList("文件名：", "任务数：0", "已完成：0")));
        // Deleting again finds no package (the button drops a tap within a second of the one before).
        host.runUntil(a -> false, 1100);
        sync.findViewById(R.id.delete_tv).performClick();
        host.step();
        // The second tap finds no package, so it reports the missing file instead of asking.
        assertEquals("删除失败，文件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAndDownloadAskFirstOnlyWhileCountsWaitForUpload() throws Exception {
        InventoryDataSynActivity sync = StockPackage.download(host);
        // Right after download no counts wait for upload, so delete acts without a dialog.
        sync.findViewById(R.id.delete_tv).performClick();
        host.step();
        assertNull(CountScreens.dialog(sync, BaseConfirmDialog.class));
        assertFalse(new File(DbFileUtils.getCurrentDbFile()).exists());

        // The download button drops a tap that comes within a second of the one before.
        host.runUntil(a -> false, 1100);
        sync.findViewById(R.id.download_tv).performClick();
        // stock_occupied reaching 2 shows that the second download's occupy has arrived.
        host.runUntil(a -> host.server.state().getAsJsonArray("stock_occupied").size() == 2, 15000);
        counted();
        sync = reopen();
        // counted() left four count rows unuploaded, so download now asks first. Cancelling sends
        // no third load request and leaves all four rows unflagged.
        sync.findViewById(R.id.download_tv).performClick();
        host.step();
        CountScreens.dialog(sync, BaseConfirmDialog.class).getDialog().findViewById(com.quarinex.common.R.id.btnCancel).performClick();
        host.runUntil(a -> false, 500);
        assertEquals(2, host.server.received(APP + "loadInventoryDataUrl.do").size());
        assertEquals(4, notUploaded("PDA_COUNT_TABLE"));
    }

    @Test
    public void exportWritesOneWorkbookPerFinishedAreaAndListsIt() throws Exception {
        InventoryDataSynActivity sync = StockPackage.download(host);
        counted();
        sync.findViewById(R.id.export_tv).performClick();
        ExportActivity export = host.runUntilFront(ExportActivity.class, 5000);
        ListView list = export.findViewById(R.id.rv_content);
        // The list fills after the screen opens. Its order is not relied on, so 100001's path is
        // looked for in either position.
        host.runUntil(a -> list.getAdapter().getCount() == 2, 10000);
        String path = BSExtraName.SAVE_FILE_PATH + "/100001.xls";
        assertTrue(Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)).contains(path));

        Workbook book = Workbook.getWorkbook(new File(path));
        Sheet sheet = book.getSheet("盘点清单");
        // The 盘点清单 sheet has one header row plus area 100001's three count rows. Column 8 holds
        // the goods code and column 12 the amount, and row 3 is goods 10020001 with amount 2.
        assertEquals(4, sheet.getRows());
        assertEquals("商品编码", sheet.getCell(8, 0).getContents());
        assertEquals("10020001", sheet.getCell(8, 3).getContents());
        assertEquals("2", sheet.getCell(12, 3).getContents());
        book.close();
    }

    @Test
    public void exportWithoutAFinishedAreaSaysThereIsNothing() throws Exception {
        InventoryDataSynActivity sync = StockPackage.download(host);
        sync.findViewById(R.id.export_tv).performClick();
        ExportActivity export = host.runUntilFront(ExportActivity.class, 5000);
        // With no finished area, the export screen shows an error dialog instead of a list.
        host.runUntil(a -> CountScreens.dialog(export, BaseErrorDialog.class) != null, 10000);
        assertEquals("暂无可导出数据", ((TextView) CountScreens.dialog(export, BaseErrorDialog.class).getDialog()
                .findViewById(com.quarinex.common.R.id.tv_error_message)).getText().toString());
    }

    /** Counts as the count screens leave them: areas 100001, 100002, 300001 and 300002 finished, 100002 and 300002 empty. */
    private static void counted() {
        // The four areas' tasks are marked finished (state 3) before any rows are written, as the
        // count screens leave them.
        Database db = GreenDaoManager.getInstance().getDaoSession().getDatabase();
        db.execSQL("UPDATE PDA_COUNT_TASK SET task_state=? WHERE area_code IN (?,?,?,?)",
                new Object[]{3, "100001", "100002", "300001", "300002"});
        count("100001", "10010001", "6901234500017", "5");
        count("100001", "10010001", "6901234500017", "3");
        count("100001", "10020001", "6901234500031", "2");
        // An empty area is a row with no goods and no barcode and an amount of 0.
        count("100002", null, null, "0");
        PdaPeriodCountTableDao periods = GreenDaoManager.getInstance().getDaoSession().getPdaPeriodCountTableDao();
        periods.insert(new PdaPeriodCountTable("PD20240301", "9001", "300001", null, "6902234500014", "20010001", "去屑洗发水",
                "2001", "洗发护发", "20240101", 720, "20251231", 0, "4", "20240301100000", "zhangsan", "张三", 0));
        // The empty period area 300002 has the same shape, with no goods, no dates and 0 period
        // days.
        periods.insert(new PdaPeriodCountTable("PD20240301", "9001", "300002", null, null, null, null,
                null, null, null, 0, null, 0, "0", "20240301100500", "zhangsan", "张三", 0));
    }

    private static void count(String area, String goods, String bar, String amount) {
        // All rows share plan, store, counter and time. Only area, goods, barcode and amount vary.
        GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao().insert(new PdaCountTable("PD20240301", 0, 0, 0,
                "9001", area, null, bar, goods, null, null, null, amount, "20240301100000", "zhangsan", "张三", 0, 0));
    }

    /** Back to the entry menu and into 盘点数据同步 again, as a user comes back after counting. */
    private InventoryDataSynActivity reopen() throws Exception {
        // Finishing the front screen brings the entry menu back to the front, and the menu item is
        // then clicked on it.
        host.front().finish();
        // The menu drops a tap that comes within 1.5 s of the one before.
        host.runUntil(a -> false, 1600);
        StockMenuTest.item(host.front(), "盘点数据同步").performClick();
        InventoryDataSynActivity sync = host.runUntilFront(InventoryDataSynActivity.class, 5000);
        // The count of rows waiting for upload arrives from the io thread after the screen opens.
        host.runUntil(a -> false, 500);
        return sync;
    }

    private JsonObject uploads() {
        // The server's recorded upload bodies, keyed by endpoint name, each holding the rows that
        // endpoint received.
        return host.server.state().getAsJsonObject("stock_uploads");
    }

    /**
     * Returns the first row with this goods code. Rows without goods_code are skipped, and a miss
     * fails the test with the rows listed.
     */
    private static JsonObject row(JsonArray rows, String goodsCode) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().has("goods_code") && goodsCode.equals(e.getAsJsonObject().get("goods_code").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(goodsCode + " not in " + rows);
    }

    private static long notUploaded(String table) {
        // Counts the rows in the named table that are still marked Is_upload 0. The cursor is
        // closed by try-with-resources.
        try (Cursor c = GreenDaoManager.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT COUNT(*) FROM " + table + " WHERE Is_upload=?", new String[]{"0"})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
