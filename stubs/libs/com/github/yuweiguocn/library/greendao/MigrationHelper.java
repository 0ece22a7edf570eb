/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (no registry serves it): on a schema version
 * change it keeps the rows of the given DAOs' tables. Each table is copied to a temporary table, all
 * tables are dropped and created again through the listener, and the columns the old and new tables
 * share are copied back.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (!tableExists(db, config.tablename)) continue;
            db.execSQL("DROP TABLE IF EXISTS \"" + temp(config) + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp(config) + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            saved.add(config);
        }
        // A null listener throws a NullPointerException here, unlike GreenDaoUpgradeHelper, which
        // drops and creates the tables of the given DAO classes itself when no listener is given.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            List<String> shared = new ArrayList<>(columns(db, temp(config)));
            shared.retainAll(Arrays.asList(config.allColumns));
            if (!shared.isEmpty()) {
                String list = "\"" + String.join("\",\"", shared) + "\"";
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list
                        + " FROM \"" + temp(config) + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp(config) + "\"");
        }
    }

    private static String temp(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
