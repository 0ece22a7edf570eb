/*
 * Opens kwms.db through MySQLiteOpenHelper on the first getInstance and keeps one DaoSession over
 * the writable database for the process. Later calls return that same instance and ignore the
 * context they pass.
 */
package com.quarinex.wms.db;

import android.content.Context;

import com.quarinex.wms.model.gen.DaoMaster;
import com.quarinex.wms.model.gen.DaoSession;

/**
 * The WMS database (one per process), opened through MySQLiteOpenHelper so a schema upgrade keeps
 * the rows.
 */
public class DbManager {

    private static final String DB_FILE_NAME = "kwms.db";
    private static DbManager dbManager;
    private final DaoSession daoSession;

    public static DbManager getInstance(Context context) {
        if (null == dbManager) {
            dbManager = new DbManager(context);
        }
        return dbManager;
    }

    private DbManager(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_FILE_NAME, null);
        // getWritableDatabase may create or upgrade the file, so the first getInstance does disk
        // work on the calling thread.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
