/*
 * Keeps one process-wide DaoSession over the manual stock edit database, opened through the app
 * context that AppContextWrapper holds.
 */
package com.dralezo.storetool.manualeditinventory.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dralezo.storetool.manualeditinventory.model.DaoMaster;
import com.dralezo.storetool.manualeditinventory.model.DaoSession;
import com.quarinex.common.app.AppContextWrapper;

/**
 * Created lazily by getInstances, which opens the app's manual stock edit database once.
 */
public class ManualEditInventoryApplication {

    private static final String DB_FILE_NAME = "manual_edit_inventory.db";
    private static ManualEditInventoryApplication instances;

    private DaoSession daoSession;

    /**
     * The first call builds the instance and runs onCreate before returning it, so getDaoSession
     * has a session from then on.
     */
    public static ManualEditInventoryApplication getInstances() {
        if (instances == null) {
            instances = new ManualEditInventoryApplication();
            instances.onCreate();
        }
        return instances;
    }

    public void onCreate() {
        Context context = AppContextWrapper.getInstance().getContext();
        // MODE_PRIVATE keeps the file in the app's own database folder, and the file is made on
        // first open.
        SQLiteDatabase db = context.openOrCreateDatabase(DB_FILE_NAME, Context.MODE_PRIVATE, null);
        DaoMaster daoMaster = new DaoMaster(db);
        // Tables that already exist are kept along with their rows.
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
