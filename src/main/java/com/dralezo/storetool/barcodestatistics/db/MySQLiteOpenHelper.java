/*
 * greenDAO open helper that, when the schema version rises, hands the upgrade to MigrationHelper
 * for the GoodsBarcodeTable table.
 */
package com.dralezo.storetool.barcodestatistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dralezo.storetool.barcodestatistics.model.DaoMaster;
import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTableDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener gives MigrationHelper the generated DaoMaster calls for dropping and
        // recreating every table, passing on its if-exists and if-not-exists flags;
        // GoodsBarcodeTableDao is the only DAO class listed for migration.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, GoodsBarcodeTableDao.class);
    }
}
