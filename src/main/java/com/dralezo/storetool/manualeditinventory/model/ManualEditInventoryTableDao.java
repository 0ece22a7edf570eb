/*
 * Maps ManualEditInventoryTable to SQLite for greenDAO. createTable builds ten columns in Property
 * order, bindValues writes an entity into a statement in that same order, and readEntity reads a
 * cursor row back by offset. getKey always returns null and hasKey false, so nothing here works by
 * key and rows are only found by query.
 */
package com.dralezo.storetool.manualeditinventory.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for MANUAL_EDIT_INVENTORY_TABLE. The table has no key; the presenter finds rows by SKU,
 * barcode and type.
 */
public class ManualEditInventoryTableDao extends AbstractDao<ManualEditInventoryTable, Void> {

    public static final String TABLENAME = "MANUAL_EDIT_INVENTORY_TABLE";

    /**
     * Properties of entity ManualEditInventoryTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column order in createTable and the cursor offsets in
         * readEntity. For example, Barcode is 5, so it binds at index 6 and reads at offset + 5.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ReasonType = new Property(3, String.class, "reasonType", false, "REASON_TYPE");
        public final static Property ReasonDesc = new Property(4, String.class, "reasonDesc", false, "REASON_DESC");
        public final static Property Barcode = new Property(5, String.class, "barcode", false, "BARCODE");
        public final static Property SkuId = new Property(6, String.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(7, String.class, "skuName", false, "SKU_NAME");
        public final static Property Count = new Property(8, String.class, "count", false, "COUNT");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
    }

    public ManualEditInventoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is, so a column added to this
        // statement would not reach a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIMESTAMP is the only NOT NULL column, matching the primitive long field. Every other
        // column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MANUAL_EDIT_INVENTORY_TABLE\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"REASON_TYPE\" TEXT," + // 3: reasonType
                "\"REASON_DESC\" TEXT," + // 4: reasonDesc
                "\"BARCODE\" TEXT," + // 5: barcode
                "\"SKU_ID\" TEXT," + // 6: skuId
                "\"SKU_NAME\" TEXT," + // 7: skuName
                "\"COUNT\" TEXT," + // 8: count
                "\"REMARK\" TEXT);"); // 9: remark
    }

    /**
     * The values in column order; a null one is left unbound and stored as NULL (the timestamp
     * always has a value).
     */
    private static Object[] values(ManualEditInventoryTable entity) {
        return new Object[]{entity.getType(), entity.getTimestamp(), entity.getDeviceId(), entity.getReasonType(),
                entity.getReasonDesc(), entity.getBarcode(), entity.getSkuId(), entity.getSkuName(),
                entity.getCount(), entity.getRemark()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ManualEditInventoryTable entity) {
        // Clearing first matters when the statement is reused: a null value is left unbound and so
        // stores NULL, not the previous entity's value.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // The timestamp arrives boxed as a Long through the Object array, and every other
            // non-null value is a String. Bind indexes start at 1, so values[0] (type) binds to 1.
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ManualEditInventoryTable entity) {
        // Wrapping the raw statement lets both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    @Override
    public ManualEditInventoryTable readEntity(Cursor cursor, int offset) {
        ManualEditInventoryTable entity = new ManualEditInventoryTable();
        // Fills a fresh entity through the overload below, so both read paths set the same ten
        // fields.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ManualEditInventoryTable entity, int offset) {
        entity.setType(string(cursor, offset + 0));
        // getLong is used on the NOT NULL column. Every other column goes through string(), so an
        // SQL NULL comes back as Java null.
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setDeviceId(string(cursor, offset + 2));
        entity.setReasonType(string(cursor, offset + 3));
        entity.setReasonDesc(string(cursor, offset + 4));
        entity.setBarcode(string(cursor, offset + 5));
        entity.setSkuId(string(cursor, offset + 6));
        entity.setSkuName(string(cursor, offset + 7));
        entity.setCount(string(cursor, offset + 8));
        entity.setRemark(string(cursor, offset + 9));
    }

    private static String string(Cursor cursor, int index) {
        // The explicit isNull check turns a NULL column into null without depending on what
        // getString returns for it.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * rowId is dropped, since the entity has no key field to take it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ManualEditInventoryTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ManualEditInventoryTable entity) {
        return null;
    }

    @Override
    public boolean hasKey(ManualEditInventoryTable entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
