package com.dralezo.storetool;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.router.Router;
import com.quarinex.wms.app.WMSApplication;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.gen.DaoSession;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Steps the WMS tests share: a WMS state of this test's own (context, no session, empty store
 * receipt tables), the login through 仓储作业's 门店收货 entry, and the support AlertDialogs the
 * WMS screens ask with.
 */
final class Wms {

    private Wms() {
    }

    static void reset() {
        // The app's beeps (raw success/error) play as sounds of a known length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        WMSApplication.instances = null;
        UserManager.getInstance().resetUserModel();
        DaoSession session = WMSApplication.getInstances().getDaoSession();
        session.getStoreCartonModelDao().deleteAll();
        session.getSkuModelDao().deleteAll();
        session.getDispatchDiffModelDao().deleteAll();
    }

    /**
     * Logs in as the stock app's saved user (the WMS login takes over its name and password) and
     * returns the store receipt home it opens.
     */
    static StoreReceiptMainActivity login(AppHost host, String name, String password) throws Exception {
        PreferencesUtils.putString("ACC_NAME", name);
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str(password));
        Router.getInstance().build("kwms_entry").navigation(AppHost.app());
        return host.runUntilFront(StoreReceiptMainActivity.class, 10000);
    }

    static AlertDialog dialog(AppHost host) throws Exception {
        host.runUntil(a -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the rows at these positions of the shown dialog's list. */
    static AlertDialog tapRows(AppHost host, int... rows) throws Exception {
        AlertDialog dialog = dialog(host);
        ListView list = dialog.getListView();
        for (int row : rows) {
            list.performItemClick(list.getChildAt(row), row, row);
        }
        host.step();
        return dialog;
    }

    static void confirm(AppHost host) throws Exception {
        dialog(host).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
    }
}
