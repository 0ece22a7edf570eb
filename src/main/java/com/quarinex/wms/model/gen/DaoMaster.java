/*
 * Ties the nine entity DAOs of a greenDAO schema at version 9 into one database entry point. The
 * constructor registers each DAO class, which builds the shared config map that every DaoSession
 * from newSession copies its DAO settings from. createAllTables and dropAllTables run the nine
 * DAOs' static DDL helpers. The nested helpers call these from Android's open hooks: OpenHelper
 * creates all tables when the database file is new, and DevOpenHelper answers a version change by
 * dropping and recreating every table, so stored rows are lost.
 */
package com.quarinex.wms.model.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the superclass and to the open helpers; raising it makes an existing database run
     * the helper's upgrade hook on its next open.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if that table is already present, so
        // pass true when tables may exist.
        CcTaskGroupBeanDao.createTable(db, ifNotExists);
        TaskGroupBeanDao.createTable(db, ifNotExists);
        CcTaskListBeanDao.createTable(db, ifNotExists);
        RepTaskGroupBeanDao.createTable(db, ifNotExists);
        RepTaskListBeanDao.createTable(db, ifNotExists);
        TaskListBeanDao.createTable(db, ifNotExists);
        StoreCartonModelDao.createTable(db, ifNotExists);
        SkuModelDao.createTable(db, ifNotExists);
        DispatchDiffModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, an absent table is skipped instead of raising an error.
        CcTaskGroupBeanDao.dropTable(db, ifExists);
        TaskGroupBeanDao.dropTable(db, ifExists);
        CcTaskListBeanDao.dropTable(db, ifExists);
        RepTaskGroupBeanDao.dropTable(db, ifExists);
        RepTaskListBeanDao.dropTable(db, ifExists);
        TaskListBeanDao.dropTable(db, ifExists);
        StoreCartonModelDao.dropTable(db, ifExists);
        SkuModelDao.dropTable(db, ifExists);
        DispatchDiffModelDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning,
        // so a database at an older version is wiped here.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, and DaoSession's constructor looks up all nine classes
        // in it; a class not registered here has no config to find.
        registerDaoClass(CcTaskGroupBeanDao.class);
        registerDaoClass(TaskGroupBeanDao.class);
        registerDaoClass(CcTaskListBeanDao.class);
        registerDaoClass(RepTaskGroupBeanDao.class);
        registerDaoClass(RepTaskListBeanDao.class);
        registerDaoClass(TaskListBeanDao.class);
        registerDaoClass(StoreCartonModelDao.class);
        registerDaoClass(SkuModelDao.class);
        registerDaoClass(DispatchDiffModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads of one row within the
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a new database file, so plain CREATE TABLE without IF NOT EXISTS is
            // expected to succeed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true tolerates tables absent from the old schema; onCreate
            // then rebuilds every table, empty, at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
