/*
 * Maps TaskGroupBean objects to rows of the TASK_GROUP_BEAN SQLite table for greenDAO, keyed by
 * the long taskGroupSysNo stored in the _id column. createTable and dropTable manage the schema,
 * the two bindValues overloads copy the twenty fields into parameters 1 to 20, and the readEntity
 * methods read them back from offset + 0 to offset + 19. Because _id is an INTEGER PRIMARY KEY,
 * the key is also SQLite's row id, and updateKeyAfterInsert copies the inserted row id into the
 * entity. Property ordinals, column order, bind indexes (ordinal plus one) and cursor offsets must
 * stay aligned; for example, waveNo is ordinal 3, parameter 4, offset + 3.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.TaskGroupBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TaskGroupBeanDao extends AbstractDao<TaskGroupBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, or queries and schema
     * calls address different tables.
     */
    public static final String TABLENAME = "TASK_GROUP_BEAN";

    /**
     * Properties of entity TaskGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only Property whose fourth argument is true, so the key column is _id. Its Java type
         * is primitive long, so every bean carries some key value and it can never be null.
         */
        public final static Property TaskGroupSysNo = new Property(0, long.class, "taskGroupSysNo", true, "_id");
        public final static Property TaskGroupNo = new Property(1, String.class, "taskGroupNo", false, "TASK_GROUP_NO");
        /**
         * The int properties map to NOT NULL INTEGER columns and the String properties map to
         * nullable TEXT columns; the bind and read code below follows that split.
         */
        public final static Property SourceType = new Property(2, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property WaveNo = new Property(3, String.class, "waveNo", false, "WAVE_NO");
        public final static Property SkuTypeCount = new Property(4, int.class, "skuTypeCount", false, "SKU_TYPE_COUNT");
        public final static Property SkuQuantity = new Property(5, int.class, "skuQuantity", false, "SKU_QUANTITY");
        public final static Property ToLocationNo = new Property(6, String.class, "toLocationNo", false, "TO_LOCATION_NO");
        public final static Property HubType = new Property(7, int.class, "hubType", false, "HUB_TYPE");
        public final static Property CarrierId = new Property(8, String.class, "carrierId", false, "CARRIER_ID");
        public final static Property CarrierName = new Property(9, String.class, "carrierName", false, "CARRIER_NAME");
        public final static Property VendorCode = new Property(10, String.class, "vendorCode", false, "VENDOR_CODE");
        public final static Property VendorName = new Property(11, String.class, "vendorName", false, "VENDOR_NAME");
        public final static Property ShopNo = new Property(12, String.class, "shopNo", false, "SHOP_NO");
        public final static Property ShopName = new Property(13, String.class, "shopName", false, "SHOP_NAME");
        public final static Property DispatchNo = new Property(14, String.class, "dispatchNo", false, "DISPATCH_NO");
        public final static Property IntegrateQuantity = new Property(15, int.class, "integrateQuantity", false, "INTEGRATE_QUANTITY");
        public final static Property ToWhNo = new Property(16, String.class, "toWhNo", false, "TO_WH_NO");
        public final static Property ToWhName = new Property(17, String.class, "toWhName", false, "TO_WH_NAME");
        public final static Property IsIdBroke = new Property(18, int.class, "isIdBroke", false, "IS_ID_BROKE");
        public final static Property IdType = new Property(19, int.class, "idType", false, "ID_TYPE");
    }


    public TaskGroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass the configuration, and optionally the owning DaoSession, on to
     * AbstractDao.
     */
    public TaskGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left alone instead of causing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is an alias of SQLite's rowid. A plain insert that repeats
        // an existing id therefore fails with a constraint error, and a new row's id is the row id
        // SQLite reports.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskGroupSysNo
                "\"TASK_GROUP_NO\" TEXT," + // 1: taskGroupNo
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 2: sourceType
                "\"WAVE_NO\" TEXT," + // 3: waveNo
                "\"SKU_TYPE_COUNT\" INTEGER NOT NULL ," + // 4: skuTypeCount
                "\"SKU_QUANTITY\" INTEGER NOT NULL ," + // 5: skuQuantity
                "\"TO_LOCATION_NO\" TEXT," + // 6: toLocationNo
                "\"HUB_TYPE\" INTEGER NOT NULL ," + // 7: hubType
                "\"CARRIER_ID\" TEXT," + // 8: carrierId
                "\"CARRIER_NAME\" TEXT," + // 9: carrierName
                "\"VENDOR_CODE\" TEXT," + // 10: vendorCode
                "\"VENDOR_NAME\" TEXT," + // 11: vendorName
                "\"SHOP_NO\" TEXT," + // 12: shopNo
                "\"SHOP_NAME\" TEXT," + // 13: shopName
                "\"DISPATCH_NO\" TEXT," + // 14: dispatchNo
                "\"INTEGRATE_QUANTITY\" INTEGER NOT NULL ," + // 15: integrateQuantity
                "\"TO_WH_NO\" TEXT," + // 16: toWhNo
                "\"TO_WH_NAME\" TEXT," + // 17: toWhName
                "\"IS_ID_BROKE\" INTEGER NOT NULL ," + // 18: isIdBroke
                "\"ID_TYPE\" INTEGER NOT NULL );"); // 19: idType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true, a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskGroupBean entity) {
        // clearBindings resets every parameter to NULL, so any String field skipped below is
        // written as NULL rather than keeping the previous entity's value on the reused statement.
        stmt.clearBindings();
        // The key is primitive, so it is always bound at parameter 1. The insert therefore stores
        // the bean's own taskGroupSysNo as the row id rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
        // Primitive fields are bound unconditionally at ordinal plus one: sourceType, ordinal 2,
        // goes to parameter 3.
        stmt.bindLong(3, entity.getSourceType());
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(4, waveNo);
        }
        stmt.bindLong(5, entity.getSkuTypeCount());
        stmt.bindLong(6, entity.getSkuQuantity());
 
        String toLocationNo = entity.getToLocationNo();
        if (toLocationNo != null) {
            stmt.bindString(7, toLocationNo);
        }
        stmt.bindLong(8, entity.getHubType());
 
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(9, carrierId);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(10, carrierName);
        }
 
        String vendorCode = entity.getVendorCode();
        if (vendorCode != null) {
            stmt.bindString(11, vendorCode);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(12, vendorName);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(13, shopNo);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(14, shopName);
        }
 
        // When dispatchNo is null, parameter 15 keeps the NULL set by clearBindings, which the
        // nullable DISPATCH_NO column accepts.
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(15, dispatchNo);
        }
        stmt.bindLong(16, entity.getIntegrateQuantity());
 
        String toWhNo = entity.getToWhNo();
        if (toWhNo != null) {
            stmt.bindString(17, toWhNo);
        }
 
        String toWhName = entity.getToWhName();
        if (toWhName != null) {
            stmt.bindString(18, toWhName);
        }
        stmt.bindLong(19, entity.getIsIdBroke());
        // idType is the last column, ordinal 19, so it is bound at 20; adding a column means
        // extending both overloads, createTable and both readEntity methods together.
        stmt.bindLong(20, entity.getIdType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskGroupBean entity) {
        // Same binding for Android's SQLiteStatement; both overloads must keep identical indexes
        // because the base class may use either statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
        stmt.bindLong(3, entity.getSourceType());
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(4, waveNo);
        }
        stmt.bindLong(5, entity.getSkuTypeCount());
        stmt.bindLong(6, entity.getSkuQuantity());
 
        String toLocationNo = entity.getToLocationNo();
        if (toLocationNo != null) {
            stmt.bindString(7, toLocationNo);
        }
        stmt.bindLong(8, entity.getHubType());
 
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(9, carrierId);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(10, carrierName);
        }
 
        String vendorCode = entity.getVendorCode();
        if (vendorCode != null) {
            stmt.bindString(11, vendorCode);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(12, vendorName);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(13, shopNo);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(14, shopName);
        }
 
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(15, dispatchNo);
        }
        stmt.bindLong(16, entity.getIntegrateQuantity());
 
        String toWhNo = entity.getToWhNo();
        if (toWhNo != null) {
            stmt.bindString(17, toWhNo);
        }
 
        String toWhName = entity.getToWhName();
        if (toWhName != null) {
            stmt.bindString(18, toWhName);
        }
        stmt.bindLong(19, entity.getIsIdBroke());
        stmt.bindLong(20, entity.getIdType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id with no isNull check because the column is NOT NULL; the primitive value is
        // boxed into the Long key type.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskGroupBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column positions 0 to 19. Text columns go through
        // isNull so that NULL becomes null, while integer columns are read directly, matching
        // their NOT NULL schema.
        TaskGroupBean entity = new TaskGroupBean( //
            cursor.getLong(offset + 0), // taskGroupSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskGroupNo
            cursor.getInt(offset + 2), // sourceType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // waveNo
            cursor.getInt(offset + 4), // skuTypeCount
            cursor.getInt(offset + 5), // skuQuantity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toLocationNo
            cursor.getInt(offset + 7), // hubType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // carrierId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carrierName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vendorCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vendorName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shopNo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shopName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dispatchNo
            cursor.getInt(offset + 15), // integrateQuantity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // toWhNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toWhName
            cursor.getInt(offset + 18), // isIdBroke
            cursor.getInt(offset + 19) // idType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskGroupBean entity, int offset) {
        // Overwrites every field of an existing object in place from the same positions as the
        // constructor form, including the key.
        entity.setTaskGroupSysNo(cursor.getLong(offset + 0));
        entity.setTaskGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceType(cursor.getInt(offset + 2));
        entity.setWaveNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuTypeCount(cursor.getInt(offset + 4));
        entity.setSkuQuantity(cursor.getInt(offset + 5));
        entity.setToLocationNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHubType(cursor.getInt(offset + 7));
        entity.setCarrierId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCarrierName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVendorCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVendorName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShopNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShopName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDispatchNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntegrateQuantity(cursor.getInt(offset + 15));
        entity.setToWhNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToWhName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsIdBroke(cursor.getInt(offset + 18));
        entity.setIdType(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskGroupBean entity, long rowId) {
        // The row id returned by the insert is the key, so it is written back into the entity and
        // returned; an insert reporting rowId 42 leaves taskGroupSysNo at 42 and yields key 42.
        entity.setTaskGroupSysNo(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskGroupBean entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getTaskGroupSysNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskGroupBean entity) {
        // Any call throws UnsupportedOperationException: with a primitive key there is no absent
        // state to report, so callers cannot use hasKey on this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to change entity objects, such as storing the new
        // row id through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
