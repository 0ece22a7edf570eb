/*
 * greenDAO schema master for eight entity tables at schema version 3. It creates or drops every
 * table through each DAO's static helpers, and registers each DAO class so that sessions can be
 * built from the shared config map. Its open helpers create the tables when the database is first
 * opened. The development helper rebuilds the schema on upgrade by dropping every table and
 * creating it again, so all stored rows are lost. newDevSession chains the helper, the master and
 * the session in one call.
 */
package com.quarinex.stock.module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to the superclass; raising it makes an existing database go
     * through onUpgrade when it is next opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PdaCountStockDao.createTable(db, ifNotExists);
        PdaGoodsDao.createTable(db, ifNotExists);
        PdaLocationDao.createTable(db, ifNotExists);
        PdaCountTaskDao.createTable(db, ifNotExists);
        PdaPackBarCodeDao.createTable(db, ifNotExists);
        PdaCountTableDao.createTable(db, ifNotExists);
        PdaPeriodCountTableDao.createTable(db, ifNotExists);
        PdaPeriodGoodsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PdaCountStockDao.dropTable(db, ifExists);
        PdaGoodsDao.dropTable(db, ifExists);
        PdaLocationDao.dropTable(db, ifExists);
        PdaCountTaskDao.dropTable(db, ifExists);
        PdaPackBarCodeDao.dropTable(db, ifExists);
        PdaCountTableDao.dropTable(db, ifExists);
        PdaPeriodCountTableDao.dropTable(db, ifExists);
        PdaPeriodGoodsDao.dropTable(db, ifExists);
    }
    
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
            // Passes false, so the statements run without IF NOT EXISTS; both callers run this
            // only when no table exists, either on a fresh database or right after dropAllTables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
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
            // ifExists is true, so a table absent from the older schema does not make the drop
            // fail before onCreate recreates all eight tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file and runs onCreate or onUpgrade as
        // needed before the master is built on it.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database so that the Database-based constructor below does all the
        // registration.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession hands to DaoSession; if a DAO class
        // were left out, DaoSession's map lookup would return null and its clone call would fail.
        registerDaoClass(PdaCountStockDao.class);
        registerDaoClass(PdaGoodsDao.class);
        registerDaoClass(PdaLocationDao.class);
        registerDaoClass(PdaCountTaskDao.class);
        registerDaoClass(PdaPackBarCodeDao.class);
        registerDaoClass(PdaCountTableDao.class);
        registerDaoClass(PdaPeriodCountTableDao.class);
        registerDaoClass(PdaPeriodGoodsDao.class);
    }
    
    public DaoSession newSession() {
        // The default uses a session-wide identity scope; the overload below lets the caller pick
        // another IdentityScopeType.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
