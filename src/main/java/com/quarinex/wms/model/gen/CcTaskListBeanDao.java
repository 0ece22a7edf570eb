/*
 * Stores CcTaskListBean objects in the CC_TASK_LIST_BEAN SQLite table and reads them back,
 * supplying the hooks the greenDAO base class calls for inserts, updates, loads and queries. All
 * of these share one column order: 26 columns, running from taskSysNo at ordinal 0 to taskIndex at
 * ordinal 25. Properties, createTable, the bind indices (ordinal plus one) and the cursor offsets
 * (offset plus ordinal) all use that order. A column that is added or moved must therefore change
 * in all of them together. Writes pass through bindValues and reads through readKey and
 * readEntity, and updateKeyAfterInsert writes the new row id back into the entity. Strings are
 * nullable; numbers and the single boolean are primitives in NOT NULL columns, with the boolean
 * held as 0 or 1.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.CcTaskListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CcTaskListBeanDao extends AbstractDao<CcTaskListBean, Long> {

    public static final String TABLENAME = "CC_TASK_LIST_BEAN";

    /**
     * Properties of entity CcTaskListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; a primitive long mapped to "_id", read
         * from cursor column offset plus 0 and bound at parameter 1.
         */
        public final static Property TaskSysNo = new Property(0, long.class, "taskSysNo", true, "_id");
        public final static Property TaskNo = new Property(1, String.class, "taskNo", false, "TASK_NO");
        public final static Property CompanySysNo = new Property(2, long.class, "companySysNo", false, "COMPANY_SYS_NO");
        public final static Property CompanyCode = new Property(3, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(4, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * An ordinary long column, not a key; createTable declares no foreign-key constraint on
         * it, so nothing in this table ties its value to rows of another table.
         */
        public final static Property TaskGroupSysNo = new Property(5, long.class, "taskGroupSysNo", false, "TASK_GROUP_SYS_NO");
        public final static Property TaskGroupNo = new Property(6, String.class, "taskGroupNo", false, "TASK_GROUP_NO");
        public final static Property TaskType = new Property(7, int.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskStatus = new Property(8, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property CcNo = new Property(9, String.class, "ccNo", false, "CC_NO");
        public final static Property LocationSysNo = new Property(10, long.class, "locationSysNo", false, "LOCATION_SYS_NO");
        public final static Property LocationNo = new Property(11, String.class, "locationNo", false, "LOCATION_NO");
        public final static Property LpnSysNo = new Property(12, long.class, "lpnSysNo", false, "LPN_SYS_NO");
        public final static Property LpnNo = new Property(13, String.class, "lpnNo", false, "LPN_NO");
        public final static Property SkuSysNo = new Property(14, long.class, "skuSysNo", false, "SKU_SYS_NO");
        public final static Property SkuCode = new Property(15, String.class, "skuCode", false, "SKU_CODE");
        public final static Property SkuName = new Property(16, String.class, "skuName", false, "SKU_NAME");
        public final static Property LotNo = new Property(17, String.class, "lotNo", false, "LOT_NO");
        public final static Property ZoneSysNo = new Property(18, long.class, "zoneSysNo", false, "ZONE_SYS_NO");
        public final static Property ZoneNo = new Property(19, String.class, "zoneNo", false, "ZONE_NO");
        public final static Property SkuInvQty = new Property(20, int.class, "skuInvQty", false, "SKU_INV_QTY");
        public final static Property BlindFlag = new Property(21, int.class, "blindFlag", false, "BLIND_FLAG");
        public final static Property BarCode = new Property(22, String.class, "barCode", false, "BAR_CODE");
        /**
         * Declared boolean.class but kept in an INTEGER column: bindValues writes 1 or 0, and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property HaveScaned = new Property(23, boolean.class, "haveScaned", false, "HAVE_SCANED");
        public final static Property CcQty = new Property(24, int.class, "ccQty", false, "CC_QTY");
        /**
         * Highest ordinal, 25, so each row has 26 columns and the bind parameters run from 1 to
         * 26.
         */
        public final static Property TaskIndex = new Property(25, int.class, "taskIndex", false, "TASK_INDEX");
    }


    public CcTaskListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also hands the session to the base class.
     */
    public CcTaskListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, letting table setup run again on an
        // existing database without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is SQLite's rowid alias, so the row id an insert returns is
        // taskSysNo; each primitive field's column is NOT NULL and each String field's column
        // plain TEXT, which lets readEntity read numbers without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"CC_TASK_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskSysNo
                "\"TASK_NO\" TEXT," + // 1: taskNo
                "\"COMPANY_SYS_NO\" INTEGER NOT NULL ," + // 2: companySysNo
                "\"COMPANY_CODE\" TEXT," + // 3: companyCode
                "\"COMPANY_NAME\" TEXT," + // 4: companyName
                "\"TASK_GROUP_SYS_NO\" INTEGER NOT NULL ," + // 5: taskGroupSysNo
                "\"TASK_GROUP_NO\" TEXT," + // 6: taskGroupNo
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 7: taskType
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 8: taskStatus
                "\"CC_NO\" TEXT," + // 9: ccNo
                "\"LOCATION_SYS_NO\" INTEGER NOT NULL ," + // 10: locationSysNo
                "\"LOCATION_NO\" TEXT," + // 11: locationNo
                "\"LPN_SYS_NO\" INTEGER NOT NULL ," + // 12: lpnSysNo
                "\"LPN_NO\" TEXT," + // 13: lpnNo
                "\"SKU_SYS_NO\" INTEGER NOT NULL ," + // 14: skuSysNo
                "\"SKU_CODE\" TEXT," + // 15: skuCode
                "\"SKU_NAME\" TEXT," + // 16: skuName
                "\"LOT_NO\" TEXT," + // 17: lotNo
                "\"ZONE_SYS_NO\" INTEGER NOT NULL ," + // 18: zoneSysNo
                "\"ZONE_NO\" TEXT," + // 19: zoneNo
                "\"SKU_INV_QTY\" INTEGER NOT NULL ," + // 20: skuInvQty
                "\"BLIND_FLAG\" INTEGER NOT NULL ," + // 21: blindFlag
                "\"BAR_CODE\" TEXT," + // 22: barCode
                "\"HAVE_SCANED\" INTEGER NOT NULL ," + // 23: haveScaned
                "\"CC_QTY\" INTEGER NOT NULL ," + // 24: ccQty
                "\"TASK_INDEX\" INTEGER NOT NULL );"); // 25: taskIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CC_TASK_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CcTaskListBean entity) {
        // Needed because a reused statement keeps its old bindings: null strings are skipped
        // below, and without clearing, the previous entity's string would be written where this
        // entity has null.
        stmt.clearBindings();
        // Parameters are 1-based, so each bind index is the property ordinal plus one; taskSysNo,
        // ordinal 0, goes to parameter 1.
        stmt.bindLong(1, entity.getTaskSysNo());
 
        // A null string is left unbound, which after clearBindings stores SQL NULL.
        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(2, taskNo);
        }
        // Primitive longs such as companySysNo are bound every time, 0 included, and are never
        // stored as NULL.
        stmt.bindLong(3, entity.getCompanySysNo());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
        stmt.bindLong(6, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(7, taskGroupNo);
        }
        stmt.bindLong(8, entity.getTaskType());
        stmt.bindLong(9, entity.getTaskStatus());
 
        String ccNo = entity.getCcNo();
        if (ccNo != null) {
            stmt.bindString(10, ccNo);
        }
        stmt.bindLong(11, entity.getLocationSysNo());
 
        String locationNo = entity.getLocationNo();
        if (locationNo != null) {
            stmt.bindString(12, locationNo);
        }
        stmt.bindLong(13, entity.getLpnSysNo());
 
        String lpnNo = entity.getLpnNo();
        if (lpnNo != null) {
            stmt.bindString(14, lpnNo);
        }
        stmt.bindLong(15, entity.getSkuSysNo());
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(16, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(17, skuName);
        }
 
        String lotNo = entity.getLotNo();
        if (lotNo != null) {
            stmt.bindString(18, lotNo);
        }
        stmt.bindLong(19, entity.getZoneSysNo());
 
        String zoneNo = entity.getZoneNo();
        if (zoneNo != null) {
            stmt.bindString(20, zoneNo);
        }
        // The int fields skuInvQty and blindFlag are widened to long for binding; readEntity
        // narrows them back with getInt.
        stmt.bindLong(21, entity.getSkuInvQty());
        stmt.bindLong(22, entity.getBlindFlag());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(23, barCode);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(24, entity.getHaveScaned() ? 1L: 0L);
        stmt.bindLong(25, entity.getCcQty());
        // taskIndex, ordinal 25, fills the last parameter, 26.
        stmt.bindLong(26, entity.getTaskIndex());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same values at the same indices, or rows would differ depending on which statement type the
     * base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CcTaskListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskSysNo());
 
        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(2, taskNo);
        }
        stmt.bindLong(3, entity.getCompanySysNo());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
        stmt.bindLong(6, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(7, taskGroupNo);
        }
        stmt.bindLong(8, entity.getTaskType());
        stmt.bindLong(9, entity.getTaskStatus());
 
        String ccNo = entity.getCcNo();
        if (ccNo != null) {
            stmt.bindString(10, ccNo);
        }
        stmt.bindLong(11, entity.getLocationSysNo());
 
        String locationNo = entity.getLocationNo();
        if (locationNo != null) {
            stmt.bindString(12, locationNo);
        }
        stmt.bindLong(13, entity.getLpnSysNo());
 
        String lpnNo = entity.getLpnNo();
        if (lpnNo != null) {
            stmt.bindString(14, lpnNo);
        }
        stmt.bindLong(15, entity.getSkuSysNo());
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(16, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(17, skuName);
        }
 
        String lotNo = entity.getLotNo();
        if (lotNo != null) {
            stmt.bindString(18, lotNo);
        }
        stmt.bindLong(19, entity.getZoneSysNo());
 
        String zoneNo = entity.getZoneNo();
        if (zoneNo != null) {
            stmt.bindString(20, zoneNo);
        }
        stmt.bindLong(21, entity.getSkuInvQty());
        stmt.bindLong(22, entity.getBlindFlag());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(23, barCode);
        }
        // Same 1/0 encoding of haveScaned as in the other overload.
        stmt.bindLong(24, entity.getHaveScaned() ? 1L: 0L);
        stmt.bindLong(25, entity.getCcQty());
        stmt.bindLong(26, entity.getTaskIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset shifts that block when the
        // entity's columns do not start at cursor column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CcTaskListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; string columns go through isNull so a NULL column gives
        // null explicitly, numeric columns are read directly relying on NOT NULL, and haveScaned
        // is read as a short compared with 0. With offset 3, for example, ccQty (ordinal 24) comes
        // from cursor column 27.
        CcTaskListBean entity = new CcTaskListBean( //
            cursor.getLong(offset + 0), // taskSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskNo
            cursor.getLong(offset + 2), // companySysNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyName
            cursor.getLong(offset + 5), // taskGroupSysNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskGroupNo
            cursor.getInt(offset + 7), // taskType
            cursor.getInt(offset + 8), // taskStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ccNo
            cursor.getLong(offset + 10), // locationSysNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // locationNo
            cursor.getLong(offset + 12), // lpnSysNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lpnNo
            cursor.getLong(offset + 14), // skuSysNo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // skuCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // skuName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lotNo
            cursor.getLong(offset + 18), // zoneSysNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // zoneNo
            cursor.getInt(offset + 20), // skuInvQty
            cursor.getInt(offset + 21), // blindFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // barCode
            cursor.getShort(offset + 23) != 0, // haveScaned
            cursor.getInt(offset + 24), // ccQty
            cursor.getInt(offset + 25) // taskIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CcTaskListBean entity, int offset) {
        // Refreshes an existing instance in place, key included, using the same offsets as the
        // constructing form.
        entity.setTaskSysNo(cursor.getLong(offset + 0));
        entity.setTaskNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanySysNo(cursor.getLong(offset + 2));
        entity.setCompanyCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskGroupSysNo(cursor.getLong(offset + 5));
        entity.setTaskGroupNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskType(cursor.getInt(offset + 7));
        entity.setTaskStatus(cursor.getInt(offset + 8));
        entity.setCcNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationSysNo(cursor.getLong(offset + 10));
        entity.setLocationNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLpnSysNo(cursor.getLong(offset + 12));
        entity.setLpnNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSkuSysNo(cursor.getLong(offset + 14));
        entity.setSkuCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSkuName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLotNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setZoneSysNo(cursor.getLong(offset + 18));
        entity.setZoneNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSkuInvQty(cursor.getInt(offset + 20));
        entity.setBlindFlag(cursor.getInt(offset + 21));
        entity.setBarCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Any nonzero stored value becomes true, so only 0 reads back as false.
        entity.setHaveScaned(cursor.getShort(offset + 23) != 0);
        entity.setCcQty(cursor.getInt(offset + 24));
        entity.setTaskIndex(cursor.getInt(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CcTaskListBean entity, long rowId) {
        // After an insert the base class passes the SQLite row id; since "_id" is the rowid alias
        // this is the row's key, and copying it into taskSysNo makes the entity match its stored
        // row.
        entity.setTaskSysNo(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CcTaskListBean entity) {
        // A null entity gives a null key; otherwise the primitive taskSysNo is boxed to Long.
        if(entity != null) {
            return entity.getTaskSysNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CcTaskListBean entity) {
        // Throws for every argument, null included, so this method never reports whether an entity
        // already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type are updatable.
        return true;
    }
    
}
