/*
 * getInstance is the only way in. It builds a DbManager whose constructor records the account's
 * directory, then opens barcode_statistics.db in that directory through greenDAO and creates any
 * missing tables.
 */
package com.dralezo.storetool.barcodestatistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dralezo.storetool.barcodestatistics.model.DaoMaster;
import com.dralezo.storetool.barcodestatistics.model.DaoSession;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.BSExtraName;
import com.quarinex.framework.log.LogUtils;

import java.io.File;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * One instance per process for the current account's file; it is opened again when the account
 * has changed since.
 */
public class DbManager {

    private static final String DB_FILE_NAME = "barcode_statistics.db";
    private static DbManager dbManager;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase db;
    private MySQLiteOpenHelper mHelper;
    private String path;

    public static DbManager getInstance(Context context) {
        // A new instance is built when none exists, when the last open failed and left no session,
        // or when the account path differs; switching account from a to b changes the path from
        // SAVE_FILE_PATH/a to SAVE_FILE_PATH/b.
        if (null == dbManager || null == dbManager.daoSession
                || !getCurrentDbFilePath().equals(dbManager.path)) {
            // The old connection is closed before it is replaced, so the previous account's file
            // is not left open.
            if (null != dbManager && null != dbManager.db) {
                dbManager.db.close();
            }
            dbManager = new DbManager(context);
        }
        return dbManager;
    }

    private DbManager(Context context) {
        path = getCurrentDbFilePath();
        initDB(context);
    }

    private void initDB(Context context) {
        try {
            String file = getCurrentDbFile();
            // Opens the file directly; getCurrentDbFile has already created the account directory
            // if it was missing.
            db = SQLiteDatabase.openOrCreateDatabase(new File(file), null);
            //注意：该数据库连接属于DaoMaster，所以多个 Session 指的是相同的数据库连接。
            daoMaster = new DaoMaster(db);
            // true means tables are created only if they do not exist yet, so reopening an
            // existing file keeps its data.
            DaoMaster.createAllTables(daoMaster.getDatabase(), true);
            //获取Dao对象管理者
            daoSession = daoMaster.newSession();
            //设置是否打印sql语句
            QueryBuilder.LOG_SQL = true;
            // These flags are static, so SQL and bound values are logged for every greenDAO query
            // in the process.
            QueryBuilder.LOG_VALUES = true;
        } catch (Exception e) {
            // A failure is only logged: daoSession stays null, getDaoSession then returns null,
            // and the next getInstance call tries again.
            LogUtils.d("初始化失败", e);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获得当前账号对应的数据库地址
     */
    public static String getCurrentDbFile() {
        File dir = new File(getCurrentDbFilePath());
        if (!dir.exists()) {
            LogUtils.d("创建" + dir.getPath());
            dir.mkdirs();
        }
        return getCurrentDbFilePath() + "/" + DB_FILE_NAME;
    }

    public static String getCurrentDbFilePath() {
        // Each account gets its own directory under SAVE_FILE_PATH, named after the account name.
        return BSExtraName.SAVE_FILE_PATH + "/" + AccountManager.getInstance().getAccName();
    }
}
