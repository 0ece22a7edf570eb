package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.BSExtraName;
import com.quarinex.login.R;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.stock.activity.InventoryDataSynActivity;
import com.quarinex.stock.activity.InventoryEntryActivity;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.stock.utils.DbFileUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brings the stock count package onto the device the way a user does: login as zhangsan ->
 * 门店盘点 (inventory_entry, re-login) -> 盘点数据同步 -> download -> occupy.
 */
public final class StockPackage {

    private StockPackage() {
    }

    /**
     * Logs in as zhangsan and opens the 门店盘点 entry menu (its re-login done), on a device that
     * holds no package yet (the app keeps its files under one path for the whole run).
     */
    public static InventoryEntryActivity openEntry(AppHost host) throws Exception {
        delete(new File(BSExtraName.SAVE_FILE_PATH));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.username_et)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        Activity main = host.runUntil(a -> a instanceof InventoryMainActivity && StockMenuTest.titles(a).size() == 5, 15000);
        StockMenuTest.item(main, "门店盘点").performClick();
        return (InventoryEntryActivity) host.runUntil(a -> a instanceof InventoryEntryActivity
                && StockMenuTest.titles(a).size() == 7 && "9001".equals(AccountManager.getInstance().getCurrentDeptCode()), 10000);
    }

    /** The entry menu's 盘点数据同步, reached as in {@link #openEntry}. */
    public static InventoryDataSynActivity openSyncScreen(AppHost host) throws Exception {
        StockMenuTest.item(openEntry(host), "盘点数据同步").performClick();
        return host.runUntilFront(InventoryDataSynActivity.class, 5000);
    }

    /** Downloads the package on the sync screen and waits until its tasks are occupied. */
    public static InventoryDataSynActivity download(AppHost host) throws Exception {
        InventoryDataSynActivity sync = openSyncScreen(host);
        ShadowToast.reset();
        sync.findViewById(com.quarinex.stock.R.id.download_tv).performClick();
        host.runUntil(a -> "下载成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(DbFileUtils.getCurrentDbFile()).isFile());
        return sync;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }
}
