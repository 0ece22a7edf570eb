package com.dralezo.storetool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quarinex.common.dialog.BaseErrorDialog;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.activity.InventoryDataSynActivity;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.presenter.QueryUtils;
import com.quarinex.stock.utils.DbFileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10-J13 on the 盘点数据同步 screen (inventory_data_syn), against the stand-in's count package.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSyncTest {

    private static final String APP = "/storeInventory-web/api/itsApp/";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void downloadWritesThePackageOccupiesItsTasksAndShowsTheirCounts() throws Exception {
        InventoryDataSynActivity sync = StockPackage.download(host);
        host.runUntil(a -> AppHost.texts(a).contains("任务数：10"), 5000);
        assertTrue(AppHost.texts(sync).containsAll(java.util.Arrays.asList(
                "文件名：PD20240301_9001_1001.db", "任务数：10", "已完成：0")));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DbFileUtils.getCurrentDbFile(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor tasks = db.rawQuery("SELECT COUNT(*) FROM PDA_COUNT_TASK WHERE download_id=1001 AND task_mancode='zhangsan'", null)) {
            tasks.moveToFirst();
            assertEquals(12, tasks.getInt(0));
        }
        assertTrue(host.server.received(APP + "occupyTask.do").get(0).contains("\"download_id\":\"1001\""));
        PdaCountTask task = new QueryUtils().queryUnFinishTasks("zhangsan");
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
        long end = System.currentTimeMillis() + 15000;
        while (downloads.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, downloads.size());
        new OkHttpClient().newCall(new Request.Builder().url(host.server.url() + APP.substring(1)
                + "loadInventoryDataUrl.do?dept_code=9001&inventory_planid=PD20240301").build()).execute().close();

        host.runUntil(a -> dialog(sync) != null, 15000);
        TextView message = dialog(sync).getDialog().findViewById(com.quarinex.common.R.id.tv_error_message);
        assertEquals("离线包1001已失效，请至后台重新生成离线包后，在PDA重新下载！", message.getText().toString());
        PdaCountTask task = new QueryUtils().queryUnFinishTasks("zhangsan");
        assertFalse(PreferencesUtils.getBoolean(task.getPdaCountTaskTag()));
    }

    static DialogFragment dialog(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseErrorDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
