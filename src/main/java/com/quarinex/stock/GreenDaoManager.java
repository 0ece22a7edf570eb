/*
 * Opens the current offline SQLite file through greenDAO and hands out one shared DaoMaster,
 * DaoSession and database. getInstance builds the single instance on first use. On every call it
 * checks isValid, and a missing, closed or read-only database triggers reset, which closes and
 * drops the DAO objects, followed by init, which reopens the file. All state lives in static
 * fields, so every caller sees the same session.
 */
package com.quarinex.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.module.DaoMaster;
import com.quarinex.stock.module.DaoSession;
import com.quarinex.stock.utils.DbFileUtils;

import java.io.File;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoManager {


    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static SQLiteDatabase db;
    private static GreenDaoManager mInstance;

    private GreenDaoManager(Context context) {
        init();
    }


    public void reset() {
        if (daoMaster != null) {
            LogUtils.d("reset db");
            daoMaster.getDatabase().close();
            daoMaster = null;
            daoSession = null;
        }
    }

    /**
     * Failures, including a missing file, are only logged, so after a failed init getDaoSession
     * and getDaoMaster may return null.
     */
    public void init() {
        try {
            String path = DbFileUtils.getCurrentDbFile();
            File file = new File(path);
            if (!file.exists()) {
                throw new Exception("离线包文件不存在");
            }
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();

            // SQL and bound-value logging is switched on only after a successful open.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        } catch (Exception e) {
            LogUtils.d("初始化失败", e);
        }
    }

    public static GreenDaoManager getInstance() {
        return getInstance(AppContextWrapper.getInstance().getContext());
    }

    /**
     * Synchronized so two threads cannot both create the instance or reinitialize it at once.
     */
    public static synchronized GreenDaoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GreenDaoManager(context);

        }
        if (!mInstance.isValid()) {
            mInstance.reset();
            mInstance.init();
        }

        return mInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public boolean isValid() {
        if (db == null) {
            return false;
        }

        if (!db.isOpen()) {
            return false;
        }

        if (db.isReadOnly()) {
            return false;
        }

        return true;
    }


}
