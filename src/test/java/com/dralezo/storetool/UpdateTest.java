/*
 * These Robolectric tests drive the update check against the AppHost test server. Each test edits
 * the server's "update" JSON before the login screen starts, then waits for the update screen to
 * come to the front. The download tests grant storage permissions and click confirm, then take the
 * recorded service intent and run KWDownloadService themselves through Robolectric.buildService.
 * Robolectric only records started services and does not run them. The tests then pump the main
 * looper until the install request or the restored buttons appear.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.UpdateUtils;
import com.quarinex.moduleupdate.activity.UpdateActivity;
import com.quarinex.moduleupdate.service.KWDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen asks for the served version; a newer one opens the update screen, whose
 * confirm downloads the apk with progress and asks to install it; a forced one can't be put off.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Request path the server records. sameVersionOpensNothing waits until it has been asked at
     * least once, so its final check comes after the version answer could have acted.
     */
    private static final String UPDATE_VERSION = "/cms/publish/988/update_version.json";

    @Rule
    public final AppHost host = new AppHost();

    /**
     * The server state is edited before LoginActivity starts, because the check runs once login
     * starts. force is "0" or "1", and versioncode 151 is the value both update-opening tests
     * publish.
     */
    private UpdateActivity publishAndOpenLogin(String force) throws Exception {
        JsonObject update = host.server.state().getAsJsonObject("update");
        update.addProperty("versioncode", "151");
        update.addProperty("title", "门店工具 1.5.1");
        update.addProperty("forceupdate", force);
        host.start(new Intent(AppHost.app(), LoginActivity.class));
        return host.runUntilFront(UpdateActivity.class, 15000);
    }

    @Test
    public void newerVersionDownloadsTheServedApkAndAsksToInstallIt() throws Exception {
        UpdateActivity update = publishAndOpenLogin("0");
        assertTrue(AppHost.texts(update).contains("门店工具 1.5.1"));
        assertTrue(AppHost.texts(update).contains("1. 盘点、后仓与收货功能"));

        // Permissions are granted before the click. The download then writes the apk into the
        // folder that UpdateUtils.kidFetchAppFolder names, which is read back below.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        update.findViewById(R.id.update_tv_confirm).performClick();
        // The click only queues a service intent. The test checks that it targets
        // KWDownloadService and then creates the service and starts it with startId 1.
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(KWDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(KWDownloadService.class, started).create().startCommand(0, 1);

        Intent install = null;
        // The download finishes off the main thread, so each pass sleeps 20 ms and idles the main
        // looper to run what it posted. The loop stops at the first started activity or after 15
        // s; on timeout install stays null and assertNotNull fails.
        for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name is the MD5 of the full apk URL plus ".apk", so the link must match the URL
        // the service fetched exactly.
        String link = host.server.url() + "cms/apk/storetool-1.5.0.apk";
        File apk = new File(UpdateUtils.kidFetchAppFolder(AppHost.app()), UpdateUtils.generateMd5(link) + ".apk");
        byte[] served = host.server.apkBytes("storetool-1.5.0.apk");
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // Progress must end at 100 once the whole file has arrived.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.update_pb_progress)).getProgress());
    }

    @Test
    public void forcedUpdateHasNoCancel() throws Exception {
        UpdateActivity update = publishAndOpenLogin("1");
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_tv_confirm).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_tv_cancel).getVisibility());
    }

    @Test
    public void forcedUpdateKeepsCancelHiddenAfterAFailedDownload() throws Exception {
        UpdateActivity update = publishAndOpenLogin("1");
        // apk_file is changed after the update screen has opened, so the check still offers the
        // update but the download that follows fails.
        host.server.state().getAsJsonObject("update").addProperty("apk_file", "gone.apk");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        update.findViewById(R.id.update_tv_confirm).performClick();
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        Robolectric.buildService(KWDownloadService.class, started).create().startCommand(0, 1);

        View confirm = update.findViewById(R.id.update_tv_confirm);
        // The wait returns when confirm shows again or after 15 s; the asserts below then fail if
        // it never did.
        host.runUntil(a -> confirm.getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.update_tv_cancel).getVisibility());
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        Activity login = host.start(new Intent(AppHost.app(), LoginActivity.class));
        host.runUntil(a -> !host.server.received(UPDATE_VERSION).isEmpty(), 15000);
        // A predicate that is never true just runs the looper for 500 ms, giving a late answer
        // time to open a screen before the front check.
        host.runUntil(a -> false, 500);
        assertSame(login, host.front());
    }
}
