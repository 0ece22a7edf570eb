/*
 * Maps GoodsBarcodeTable to a one-column SQLite table through greenDAO. The static methods create
 * and drop the table, bindValues writes the barcode into statements, and the two readEntity
 * methods rebuild objects from a cursor row. The table has no primary key, so each key method
 * returns null or false. Identical barcodes can also be stored more than once unless callers check
 * first.
 */
package com.dralezo.storetool.barcodestatistics.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 商品条形码数据库信息
 */
public class GoodsBarcodeTableDao extends AbstractDao<GoodsBarcodeTable, Void> {

    public static final String TABLENAME = "GOODS_BARCODE_TABLE";

    /**
     * Properties of entity GoodsBarcodeTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * 条形码
         */
        public final static Property Barcode = new Property(0, String.class, "barcode", false, "barcode");
    }

    public GoodsBarcodeTableDao(DaoConfig config) {
        super(config);
    }

    public GoodsBarcodeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column is plain TEXT with no key or uniqueness constraint, and ifNotExists makes a
        // repeated create harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BARCODE_TABLE\" (" + //
                "\"barcode\" TEXT);"); // 0: barcode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BARCODE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsBarcodeTable entity) {
        // Clearing first matters because statements are reused. A null barcode is left unbound and
        // so is stored as NULL, not as the previous row's value.
        stmt.clearBindings();

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(1, barcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsBarcodeTable entity) {
        stmt.clearBindings();

        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(1, barcode);
        }
    }

    /**
     * There is no key column, so nothing is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * 实例化实体。将实体中不支持的初始化设置为null。也可以使用访问器来执行此操作。
     */
    @Override
    public GoodsBarcodeTable readEntity(Cursor cursor, int offset) {
        // The column index is offset + 0 because barcode is the only property, and a NULL cell
        // becomes a null barcode.
        GoodsBarcodeTable entity = new GoodsBarcodeTable( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // barcode
        );
        return entity;
    }

    /**
     * 预先存在的实体的消息。
     */
    @Override
    public void readEntity(Cursor cursor, GoodsBarcodeTable entity, int offset) {
        entity.setBarcode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * 实体没有键属性时不适用。
     */
    @Override
    protected final Void updateKeyAfterInsert(GoodsBarcodeTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(GoodsBarcodeTable entity) {
        return null;
    }

    @Override
    public boolean hasKey(GoodsBarcodeTable entity) {
        // No entity ever has a key, which agrees with readKey and getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
