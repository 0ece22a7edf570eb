/*
 * Maps DispatchDiffModel objects to rows of the DISPATCH_DIFF_MODEL table and back. The Properties
 * ordinals, the column order in createTable, the parameter indices in both bindValues overloads
 * and the cursor offsets in readEntity all follow one sequence. Column n sits at property ordinal
 * n, bind index n+1 and cursor offset plus n. Inserts and updates go through bindValues, queries
 * through readKey and readEntity, and after an insert updateKeyAfterInsert copies the row id
 * SQLite assigned back into the entity.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.offline.DispatchDiffModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DISPATCH_DIFF_MODEL".
*/
public class DispatchDiffModelDao extends AbstractDao<DispatchDiffModel, Long> {

    /**
     * Table name for callers; createTable and dropTable write the same quoted literal instead of
     * reading this constant.
     */
    public static final String TABLENAME = "DISPATCH_DIFF_MODEL";

    /**
     * Properties of entity DispatchDiffModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the id property is the primary key, and it maps to column _id. Ordinals 0 to 12
         * must match createTable's column order and the offsets read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Type and ExceptionType are primitive int, so their columns are NOT NULL and always
         * bound; the other ten non-key fields are nullable String.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property DispatchOrderNo = new Property(2, String.class, "dispatchOrderNo", false, "DISPATCH_ORDER_NO");
        public final static Property SkuCode = new Property(3, String.class, "skuCode", false, "SKU_CODE");
        public final static Property SkuSysNo = new Property(4, String.class, "skuSysNo", false, "SKU_SYS_NO");
        public final static Property CartonNo = new Property(5, String.class, "cartonNo", false, "CARTON_NO");
        public final static Property ExceptionType = new Property(6, int.class, "exceptionType", false, "EXCEPTION_TYPE");
        public final static Property QtyException = new Property(7, String.class, "qtyException", false, "QTY_EXCEPTION");
        public final static Property Column1 = new Property(8, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(9, String.class, "column2", false, "COLUMN2");
        public final static Property Column3 = new Property(10, String.class, "column3", false, "COLUMN3");
        public final static Property Column4 = new Property(11, String.class, "column4", false, "COLUMN4");
        public final static Property Column5 = new Property(12, String.class, "column5", false, "COLUMN5");
    }


    public DispatchDiffModelDao(DaoConfig config) {
        super(config);
    }
    
    public DispatchDiffModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign a fresh key when the id parameter is NULL,
        // never reusing the keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DISPATCH_DIFF_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DISPATCH_ORDER_NO\" TEXT," + // 2: dispatchOrderNo
                "\"SKU_CODE\" TEXT," + // 3: skuCode
                "\"SKU_SYS_NO\" TEXT," + // 4: skuSysNo
                "\"CARTON_NO\" TEXT," + // 5: cartonNo
                "\"EXCEPTION_TYPE\" INTEGER NOT NULL ," + // 6: exceptionType
                "\"QTY_EXCEPTION\" TEXT," + // 7: qtyException
                "\"COLUMN1\" TEXT," + // 8: column1
                "\"COLUMN2\" TEXT," + // 9: column2
                "\"COLUMN3\" TEXT," + // 10: column3
                "\"COLUMN4\" TEXT," + // 11: column4
                "\"COLUMN5\" TEXT);"); // 12: column5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISPATCH_DIFF_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's Database statement interface, and must use exactly the same indices
     * as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DispatchDiffModel entity) {
        // Resets every parameter to NULL so a reused statement carries no values from the previous
        // entity; null fields skipped below are then stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the key. For example, a new
        // entity with a null id, in a table whose largest key so far is 41, gets 42.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because the field is a primitive int; 0 is stored as 0, which
        // satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getType());
 
        // Each nullable String binds at its property ordinal plus one; for example,
        // dispatchOrderNo with ordinal 2 goes to parameter 3.
        String dispatchOrderNo = entity.getDispatchOrderNo();
        if (dispatchOrderNo != null) {
            stmt.bindString(3, dispatchOrderNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(4, skuCode);
        }
 
        String skuSysNo = entity.getSkuSysNo();
        if (skuSysNo != null) {
            stmt.bindString(5, skuSysNo);
        }
 
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(6, cartonNo);
        }
        // exceptionType, at ordinal 6, binds at index 7 unconditionally, like type.
        stmt.bindLong(7, entity.getExceptionType());
 
        String qtyException = entity.getQtyException();
        if (qtyException != null) {
            stmt.bindString(8, qtyException);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(9, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(10, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(11, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(12, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(13, column5);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for callers holding a raw Android
     * SQLiteStatement; any change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DispatchDiffModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String dispatchOrderNo = entity.getDispatchOrderNo();
        if (dispatchOrderNo != null) {
            stmt.bindString(3, dispatchOrderNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(4, skuCode);
        }
 
        String skuSysNo = entity.getSkuSysNo();
        if (skuSysNo != null) {
            stmt.bindString(5, skuSysNo);
        }
 
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(6, cartonNo);
        }
        stmt.bindLong(7, entity.getExceptionType());
 
        String qtyException = entity.getQtyException();
        if (qtyException != null) {
            stmt.bindString(8, qtyException);
        }
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(9, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(10, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(11, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(12, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(13, column5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and is zero when the row
        // comes from this table alone; the key is column _id at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DispatchDiffModel readEntity(Cursor cursor, int offset) {
        // Reads columns by position rather than name, so the cursor must list them in
        // createTable's order; cartonNo, for example, is at offset plus 5. The two int columns are
        // read without a null check, relying on their NOT NULL constraint.
        DispatchDiffModel entity = new DispatchDiffModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dispatchOrderNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // skuCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // skuSysNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cartonNo
            cursor.getInt(offset + 6), // exceptionType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qtyException
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // column1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // column2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // column3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // column4
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // column5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DispatchDiffModel entity, int offset) {
        // Overwrites every field of an existing instance from the row, including id, so a column
        // that is NULL in the row sets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDispatchOrderNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSkuCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuSysNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCartonNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExceptionType(cursor.getInt(offset + 6));
        entity.setQtyException(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumn1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setColumn2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColumn3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColumn4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setColumn5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DispatchDiffModel entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so the same object can later be
        // updated or deleted by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DispatchDiffModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DispatchDiffModel entity) {
        // Unlike getKey, this assumes a non-null entity. True means only that the entity carries a
        // key, not that a row with that key exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on these entities, matched by their _id.
        return true;
    }
    
}
