/*
 * Opens the greenDAO database and, on every schema upgrade, hands the work to MigrationHelper
 * whatever the old and new version numbers are. MigrationHelper is given callbacks that drop and
 * recreate all DaoMaster tables, plus the DAO classes whose rows it carries across the change.
 */
package com.quarinex.wms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.quarinex.wms.model.gen.CcTaskGroupBeanDao;
import com.quarinex.wms.model.gen.CcTaskListBeanDao;
import com.quarinex.wms.model.gen.DaoMaster;
import com.quarinex.wms.model.gen.DispatchDiffModelDao;
import com.quarinex.wms.model.gen.RepTaskGroupBeanDao;
import com.quarinex.wms.model.gen.RepTaskListBeanDao;
import com.quarinex.wms.model.gen.SkuModelDao;
import com.quarinex.wms.model.gen.StoreCartonModelDao;
import com.quarinex.wms.model.gen.TaskGroupBeanDao;
import com.quarinex.wms.model.gen.TaskListBeanDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The DAO classes listed after the listener are the tables MigrationHelper migrates; an
        // entity left off that list is not passed to it.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag is passed through unchanged from MigrationHelper.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // The ifExists flag is passed through unchanged from MigrationHelper.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, SkuModelDao.class, DispatchDiffModelDao.class, StoreCartonModelDao.class, TaskGroupBeanDao.class, TaskListBeanDao.class,
                RepTaskGroupBeanDao.class, RepTaskListBeanDao.class, CcTaskGroupBeanDao.class, CcTaskListBeanDao.class);
    }
}
