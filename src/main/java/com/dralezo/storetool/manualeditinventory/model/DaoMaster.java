/*
 * greenDAO entry point for this database. The constructor wraps the raw SQLiteDatabase and
 * registers the DAO class, createAllTables builds the table, and each newSession builds its own
 * session from the registered configs.
 */
package com.dralezo.storetool.manualeditinventory.model;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the manual stock edit database: the one table MANUAL_EDIT_INVENTORY_TABLE.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ManualEditInventoryTableDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // This must happen before any newSession, because DaoSession looks up this class in
        // daoConfigMap.
        registerDaoClass(ManualEditInventoryTableDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
