/*
 * Maps RepTaskListBean objects to rows of the REP_TASK_LIST_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when inserting, loading and refreshing. The 23 entries of
 * Properties fix each field's ordinal and column name. createTable declares the columns in that
 * order, bindValues writes field n at parameter n + 1, and the readEntity methods read field n at
 * cursor column offset + n, so all of them must change in step. taskSysNo is the "_id" primary key
 * and is copied back from the row id after insert. String columns may be NULL, every int, long and
 * boolean column is NOT NULL, and isExecuted is stored as 0 or 1.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.RepTaskListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REP_TASK_LIST_BEAN".
*/
public class RepTaskListBeanDao extends AbstractDao<RepTaskListBean, Long> {

    /**
     * Table name; createTable and dropTable write it out again in their SQL rather than taking it
     * from this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "REP_TASK_LIST_BEAN";

    /**
     * Properties of entity RepTaskListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and mapped to "_id", so the value doubles as
         * SQLite's row id.
         */
        public final static Property TaskSysNo = new Property(0, long.class, "taskSysNo", true, "_id");
        public final static Property RepLotNo = new Property(1, String.class, "repLotNo", false, "REP_LOT_NO");
        public final static Property FromLocationCode = new Property(2, String.class, "fromLocationCode", false, "FROM_LOCATION_CODE");
        public final static Property FromLotNo = new Property(3, String.class, "fromLotNo", false, "FROM_LOT_NO");
        public final static Property FromLpnNo = new Property(4, String.class, "fromLpnNo", false, "FROM_LPN_NO");
        public final static Property ToLocationCode = new Property(5, String.class, "toLocationCode", false, "TO_LOCATION_CODE");
        public final static Property ToLotNo = new Property(6, String.class, "toLotNo", false, "TO_LOT_NO");
        public final static Property ToLpnNo = new Property(7, String.class, "toLpnNo", false, "TO_LPN_NO");
        public final static Property SkuCode = new Property(8, String.class, "skuCode", false, "SKU_CODE");
        public final static Property SkuPdNo = new Property(9, String.class, "skuPdNo", false, "SKU_PD_NO");
        public final static Property BoxCode = new Property(10, String.class, "boxCode", false, "BOX_CODE");
        public final static Property SkuName = new Property(11, String.class, "skuName", false, "SKU_NAME");
        /**
         * A primitive int, so the QTY column is NOT NULL and cannot hold a Java null. The same
         * holds for every int, long and boolean property in this class.
         */
        public final static Property Qty = new Property(12, int.class, "qty", false, "QTY");
        public final static Property PackRate = new Property(13, int.class, "packRate", false, "PACK_RATE");
        public final static Property CompanyCode = new Property(14, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(15, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property WhNo = new Property(16, String.class, "whNo", false, "WH_NO");
        public final static Property WhName = new Property(17, String.class, "whName", false, "WH_NAME");
        /**
         * A primitive long stored as INTEGER NOT NULL, with the key flag false; only TaskSysNo is
         * the key.
         */
        public final static Property InventorySysNo = new Property(18, long.class, "inventorySysNo", false, "INVENTORY_SYS_NO");
        public final static Property StockCanUsedQty = new Property(19, int.class, "stockCanUsedQty", false, "STOCK_CAN_USED_QTY");
        /**
         * The Java boolean is kept in an INTEGER column. bindValues writes 1 for true and 0 for
         * false, and readEntity treats any nonzero value as true.
         */
        public final static Property IsExecuted = new Property(20, boolean.class, "isExecuted", false, "IS_EXECUTED");
        public final static Property TaskIndex = new Property(21, int.class, "taskIndex", false, "TASK_INDEX");
        public final static Property QtyCompleted = new Property(22, int.class, "qtyCompleted", false, "QTY_COMPLETED");
    }


    public RepTaskListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the DaoSession, which it passes on to AbstractDao.
     */
    public RepTaskListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS, which does nothing when the table
        // exists; false makes the statement fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals: for example, QTY is ordinal 12, the
        // thirteenth column, and parameter 13 in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"REP_TASK_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskSysNo
                "\"REP_LOT_NO\" TEXT," + // 1: repLotNo
                "\"FROM_LOCATION_CODE\" TEXT," + // 2: fromLocationCode
                "\"FROM_LOT_NO\" TEXT," + // 3: fromLotNo
                "\"FROM_LPN_NO\" TEXT," + // 4: fromLpnNo
                "\"TO_LOCATION_CODE\" TEXT," + // 5: toLocationCode
                "\"TO_LOT_NO\" TEXT," + // 6: toLotNo
                "\"TO_LPN_NO\" TEXT," + // 7: toLpnNo
                "\"SKU_CODE\" TEXT," + // 8: skuCode
                "\"SKU_PD_NO\" TEXT," + // 9: skuPdNo
                "\"BOX_CODE\" TEXT," + // 10: boxCode
                "\"SKU_NAME\" TEXT," + // 11: skuName
                "\"QTY\" INTEGER NOT NULL ," + // 12: qty
                "\"PACK_RATE\" INTEGER NOT NULL ," + // 13: packRate
                "\"COMPANY_CODE\" TEXT," + // 14: companyCode
                "\"COMPANY_NAME\" TEXT," + // 15: companyName
                "\"WH_NO\" TEXT," + // 16: whNo
                "\"WH_NAME\" TEXT," + // 17: whName
                "\"INVENTORY_SYS_NO\" INTEGER NOT NULL ," + // 18: inventorySysNo
                "\"STOCK_CAN_USED_QTY\" INTEGER NOT NULL ," + // 19: stockCanUsedQty
                "\"IS_EXECUTED\" INTEGER NOT NULL ," + // 20: isExecuted
                "\"TASK_INDEX\" INTEGER NOT NULL ," + // 21: taskIndex
                "\"QTY_COMPLETED\" INTEGER NOT NULL );"); // 22: qtyCompleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REP_TASK_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RepTaskListBean entity) {
        // The statement may be reused between entities. Clearing resets all 23 parameters to NULL,
        // so each null string skipped below stores NULL rather than the value bound for the
        // previous entity.
        stmt.clearBindings();
        // The parameter index is the ordinal + 1 throughout: taskSysNo (ordinal 0) binds at 1, and
        // qtyCompleted (ordinal 22) binds at 23.
        stmt.bindLong(1, entity.getTaskSysNo());
 
        // Each string is bound only when it is non-null. A null leaves the cleared parameter in
        // place, which writes NULL into the TEXT column.
        String repLotNo = entity.getRepLotNo();
        if (repLotNo != null) {
            stmt.bindString(2, repLotNo);
        }
 
        String fromLocationCode = entity.getFromLocationCode();
        if (fromLocationCode != null) {
            stmt.bindString(3, fromLocationCode);
        }
 
        String fromLotNo = entity.getFromLotNo();
        if (fromLotNo != null) {
            stmt.bindString(4, fromLotNo);
        }
 
        String fromLpnNo = entity.getFromLpnNo();
        if (fromLpnNo != null) {
            stmt.bindString(5, fromLpnNo);
        }
 
        String toLocationCode = entity.getToLocationCode();
        if (toLocationCode != null) {
            stmt.bindString(6, toLocationCode);
        }
 
        String toLotNo = entity.getToLotNo();
        if (toLotNo != null) {
            stmt.bindString(7, toLotNo);
        }
 
        String toLpnNo = entity.getToLpnNo();
        if (toLpnNo != null) {
            stmt.bindString(8, toLpnNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(9, skuCode);
        }
 
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(10, skuPdNo);
        }
 
        String boxCode = entity.getBoxCode();
        if (boxCode != null) {
            stmt.bindString(11, boxCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(12, skuName);
        }
        // Primitive fields are bound unconditionally, which the NOT NULL constraints on these
        // columns require.
        stmt.bindLong(13, entity.getQty());
        stmt.bindLong(14, entity.getPackRate());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(15, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(16, companyName);
        }
 
        String whNo = entity.getWhNo();
        if (whNo != null) {
            stmt.bindString(17, whNo);
        }
 
        String whName = entity.getWhName();
        if (whName != null) {
            stmt.bindString(18, whName);
        }
        stmt.bindLong(19, entity.getInventorySysNo());
        stmt.bindLong(20, entity.getStockCanUsedQty());
        // The boolean becomes 1L or 0L, which matches the getShort(...) != 0 test used when
        // reading.
        stmt.bindLong(21, entity.getIsExecuted() ? 1L: 0L);
        stmt.bindLong(22, entity.getTaskIndex());
        stmt.bindLong(23, entity.getQtyCompleted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RepTaskListBean entity) {
        // Mirrors the DatabaseStatement overload above for a plain Android SQLiteStatement; any
        // change to the bindings must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskSysNo());
 
        String repLotNo = entity.getRepLotNo();
        if (repLotNo != null) {
            stmt.bindString(2, repLotNo);
        }
 
        String fromLocationCode = entity.getFromLocationCode();
        if (fromLocationCode != null) {
            stmt.bindString(3, fromLocationCode);
        }
 
        String fromLotNo = entity.getFromLotNo();
        if (fromLotNo != null) {
            stmt.bindString(4, fromLotNo);
        }
 
        String fromLpnNo = entity.getFromLpnNo();
        if (fromLpnNo != null) {
            stmt.bindString(5, fromLpnNo);
        }
 
        String toLocationCode = entity.getToLocationCode();
        if (toLocationCode != null) {
            stmt.bindString(6, toLocationCode);
        }
 
        String toLotNo = entity.getToLotNo();
        if (toLotNo != null) {
            stmt.bindString(7, toLotNo);
        }
 
        String toLpnNo = entity.getToLpnNo();
        if (toLpnNo != null) {
            stmt.bindString(8, toLpnNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(9, skuCode);
        }
 
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(10, skuPdNo);
        }
 
        String boxCode = entity.getBoxCode();
        if (boxCode != null) {
            stmt.bindString(11, boxCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(12, skuName);
        }
        stmt.bindLong(13, entity.getQty());
        stmt.bindLong(14, entity.getPackRate());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(15, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(16, companyName);
        }
 
        String whNo = entity.getWhNo();
        if (whNo != null) {
            stmt.bindString(17, whNo);
        }
 
        String whName = entity.getWhName();
        if (whName != null) {
            stmt.bindString(18, whName);
        }
        stmt.bindLong(19, entity.getInventorySysNo());
        stmt.bindLong(20, entity.getStockCanUsedQty());
        // Same 1/0 encoding as in the other overload.
        stmt.bindLong(21, entity.getIsExecuted() ? 1L: 0L);
        stmt.bindLong(22, entity.getTaskIndex());
        stmt.bindLong(23, entity.getQtyCompleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column. offset is where its columns begin in the cursor: 0
        // for a plain query, and larger when other columns come first.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RepTaskListBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through the all-field constructor, reading column offset + ordinal.
        // With offset 0, skuName is column 11 and qtyCompleted is column 22; with offset 10 they
        // would be columns 21 and 32. String columns are tested with isNull so that a NULL becomes
        // a Java null.
        RepTaskListBean entity = new RepTaskListBean( //
            cursor.getLong(offset + 0), // taskSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // repLotNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromLocationCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromLotNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromLpnNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toLocationCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toLotNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toLpnNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // skuCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // skuPdNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // boxCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // skuName
            cursor.getInt(offset + 12), // qty
            cursor.getInt(offset + 13), // packRate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // companyName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // whNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // whName
            cursor.getLong(offset + 18), // inventorySysNo
            cursor.getInt(offset + 19), // stockCanUsedQty
            cursor.getShort(offset + 20) != 0, // isExecuted
            cursor.getInt(offset + 21), // taskIndex
            cursor.getInt(offset + 22) // qtyCompleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepTaskListBean entity, int offset) {
        // Reloads an existing instance in place, using the same column mapping as the constructor
        // call above, so the object keeps its identity while its fields are replaced.
        entity.setTaskSysNo(cursor.getLong(offset + 0));
        entity.setRepLotNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromLocationCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromLotNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromLpnNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToLocationCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToLotNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToLpnNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkuCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSkuPdNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBoxCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSkuName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQty(cursor.getInt(offset + 12));
        entity.setPackRate(cursor.getInt(offset + 13));
        entity.setCompanyCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCompanyName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWhNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWhName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInventorySysNo(cursor.getLong(offset + 18));
        entity.setStockCanUsedQty(cursor.getInt(offset + 19));
        // Any nonzero stored value reads as true, so a stored 1 or 2 both give isExecuted true,
        // and only 0 gives false.
        entity.setIsExecuted(cursor.getShort(offset + 20) != 0);
        entity.setTaskIndex(cursor.getInt(offset + 21));
        entity.setQtyCompleted(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RepTaskListBean entity, long rowId) {
        // Because "_id" is the INTEGER PRIMARY KEY, the row id of the insert is the key; it is
        // stored in taskSysNo and returned.
        entity.setTaskSysNo(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RepTaskListBean entity) {
        // A null entity gives a null key; otherwise the primitive taskSysNo is boxed into a Long.
        if(entity != null) {
            return entity.getTaskSysNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepTaskListBean entity) {
        // Always throws UnsupportedOperationException. The key is a primitive long, so there is no
        // null state that would mark it as unset.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update and refresh these entities in place through their setters.
        return true;
    }
    
}
