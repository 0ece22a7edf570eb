/*
 * Maps SkuModel objects to rows of the SKU_MODEL SQLite table through the greenDAO AbstractDao
 * base class, with the long sysNo field stored as the "_id" primary key. The Properties ordinals,
 * the column list in createTable, the 1-based bind positions in both bindValues overloads and the
 * cursor offsets in both readEntity methods all describe one column order from 0 to 29, so any
 * column change must be made in all of them together. Writes go entity to bindValues to statement
 * parameters, and reads go cursor to readEntity to a new or existing entity. After an insert,
 * updateKeyAfterInsert copies the row id back into the entity, which getKey and readKey then
 * report as its key.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.offline.SkuModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SKU_MODEL".
*/
public class SkuModelDao extends AbstractDao<SkuModel, Long> {

    /**
     * Table name held as a constant; the CREATE and DROP statements below spell the same name out
     * literally, so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "SKU_MODEL";

    /**
     * Properties of entity SkuModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark sysNo as the primary key stored in "_id"; each ordinal
         * equals the cursor offset used in readEntity and is one less than the bind position, so
         * ordinal 0 is bound at position 1.
         */
        public final static Property SysNo = new Property(0, long.class, "sysNo", true, "_id");
        public final static Property CartonSysNo = new Property(1, String.class, "cartonSysNo", false, "CARTON_SYS_NO");
        public final static Property CartonNo = new Property(2, String.class, "cartonNo", false, "CARTON_NO");
        public final static Property SkuSysNo = new Property(3, String.class, "skuSysNo", false, "SKU_SYS_NO");
        public final static Property SkuCode = new Property(4, String.class, "skuCode", false, "SKU_CODE");
        public final static Property SkuName = new Property(5, String.class, "skuName", false, "SKU_NAME");
        public final static Property BarCode = new Property(6, String.class, "barCode", false, "BAR_CODE");
        /**
         * A primitive int property, so it never holds null; createTable gives it a NOT NULL column
         * and bindValues always binds it.
         */
        public final static Property Qty = new Property(7, int.class, "qty", false, "QTY");
        public final static Property GrossWeight = new Property(8, String.class, "grossWeight", false, "GROSS_WEIGHT");
        public final static Property OrderSysNo = new Property(9, String.class, "orderSysNo", false, "ORDER_SYS_NO");
        public final static Property OrderNo = new Property(10, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Comments = new Property(11, String.class, "comments", false, "COMMENTS");
        /**
         * Another primitive int, handled like qty: NOT NULL column, always bound, and read with
         * getInt without a null check.
         */
        public final static Property Yn = new Property(12, int.class, "yn", false, "YN");
        public final static Property Ts = new Property(13, String.class, "ts", false, "TS");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreatePin = new Property(15, String.class, "createPin", false, "CREATE_PIN");
        public final static Property UpdatePin = new Property(16, String.class, "updatePin", false, "UPDATE_PIN");
        public final static Property WaveNo = new Property(17, String.class, "waveNo", false, "WAVE_NO");
        public final static Property CartonStatus = new Property(18, String.class, "cartonStatus", false, "CARTON_STATUS");
        public final static Property CartonStatusName = new Property(19, String.class, "cartonStatusName", false, "CARTON_STATUS_NAME");
        public final static Property SkuPdNo = new Property(20, String.class, "skuPdNo", false, "SKU_PD_NO");
        /**
         * Primitive int at ordinal 21, bound at position 22 and read from offset + 21.
         */
        public final static Property PartsCheckFlag = new Property(21, int.class, "partsCheckFlag", false, "PARTS_CHECK_FLAG");
        public final static Property Column1 = new Property(22, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(23, String.class, "column2", false, "COLUMN2");
        public final static Property Column3 = new Property(24, String.class, "column3", false, "COLUMN3");
        public final static Property Column4 = new Property(25, String.class, "column4", false, "COLUMN4");
        public final static Property Column5 = new Property(26, String.class, "column5", false, "COLUMN5");
        public final static Property SkuClassId = new Property(27, String.class, "skuClassId", false, "SKU_CLASS_ID");
        public final static Property SkuClassName = new Property(28, String.class, "skuClassName", false, "SKU_CLASS_NAME");
        /**
         * Last ordinal, 29, which makes 30 columns in all; bindValues therefore binds up to
         * position 30 and readEntity reads up to offset + 29.
         */
        public final static Property ProductNum = new Property(29, int.class, "productNum", false, "PRODUCT_NUM");
    }


    /**
     * Builds the DAO from its configuration alone, with no session passed to the base class.
     */
    public SkuModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also hands the owning DaoSession to the base class.
     */
    public SkuModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " lets the fragment sit directly before the quoted
        // table name; with ifNotExists false it adds nothing, and the statement fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order; the four int fields and the long key are NOT NULL,
        // while every String field is a nullable TEXT column, which matches the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SKU_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sysNo
                "\"CARTON_SYS_NO\" TEXT," + // 1: cartonSysNo
                "\"CARTON_NO\" TEXT," + // 2: cartonNo
                "\"SKU_SYS_NO\" TEXT," + // 3: skuSysNo
                "\"SKU_CODE\" TEXT," + // 4: skuCode
                "\"SKU_NAME\" TEXT," + // 5: skuName
                "\"BAR_CODE\" TEXT," + // 6: barCode
                "\"QTY\" INTEGER NOT NULL ," + // 7: qty
                "\"GROSS_WEIGHT\" TEXT," + // 8: grossWeight
                "\"ORDER_SYS_NO\" TEXT," + // 9: orderSysNo
                "\"ORDER_NO\" TEXT," + // 10: orderNo
                "\"COMMENTS\" TEXT," + // 11: comments
                "\"YN\" INTEGER NOT NULL ," + // 12: yn
                "\"TS\" TEXT," + // 13: ts
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"CREATE_PIN\" TEXT," + // 15: createPin
                "\"UPDATE_PIN\" TEXT," + // 16: updatePin
                "\"WAVE_NO\" TEXT," + // 17: waveNo
                "\"CARTON_STATUS\" TEXT," + // 18: cartonStatus
                "\"CARTON_STATUS_NAME\" TEXT," + // 19: cartonStatusName
                "\"SKU_PD_NO\" TEXT," + // 20: skuPdNo
                "\"PARTS_CHECK_FLAG\" INTEGER NOT NULL ," + // 21: partsCheckFlag
                "\"COLUMN1\" TEXT," + // 22: column1
                "\"COLUMN2\" TEXT," + // 23: column2
                "\"COLUMN3\" TEXT," + // 24: column3
                "\"COLUMN4\" TEXT," + // 25: column4
                "\"COLUMN5\" TEXT," + // 26: column5
                "\"SKU_CLASS_ID\" TEXT," + // 27: skuClassId
                "\"SKU_CLASS_NAME\" TEXT," + // 28: skuClassName
                "\"PRODUCT_NUM\" INTEGER NOT NULL );"); // 29: productNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "SKU_MODEL"; with false it builds
        // DROP TABLE "SKU_MODEL", which fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKU_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkuModel entity) {
        // Clearing first matters because String parameters are bound only when non-null; without
        // it, a parameter skipped for a null field would keep the value bound for the previous
        // entity on a reused statement instead of becoming NULL.
        stmt.clearBindings();
        // The key is always bound at position 1, since a primitive long has no null case.
        stmt.bindLong(1, entity.getSysNo());
 
        String cartonSysNo = entity.getCartonSysNo();
        // Null Strings are skipped rather than bound, so after clearBindings the parameter stays
        // unbound and is written as SQL NULL, which the nullable TEXT columns accept.
        if (cartonSysNo != null) {
            stmt.bindString(2, cartonSysNo);
        }
 
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(3, cartonNo);
        }
 
        String skuSysNo = entity.getSkuSysNo();
        if (skuSysNo != null) {
            stmt.bindString(4, skuSysNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(5, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(6, skuName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(7, barCode);
        }
        // qty is bound at position 8 (ordinal 7) with no null check, because the int cannot be
        // null and the QTY column is NOT NULL.
        stmt.bindLong(8, entity.getQty());
 
        String grossWeight = entity.getGrossWeight();
        if (grossWeight != null) {
            stmt.bindString(9, grossWeight);
        }
 
        String orderSysNo = entity.getOrderSysNo();
        if (orderSysNo != null) {
            stmt.bindString(10, orderSysNo);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(11, orderNo);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(12, comments);
        }
        // yn is bound at position 13 (ordinal 12), always set, for the same reason as qty.
        stmt.bindLong(13, entity.getYn());
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(14, ts);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String createPin = entity.getCreatePin();
        if (createPin != null) {
            stmt.bindString(16, createPin);
        }
 
        String updatePin = entity.getUpdatePin();
        if (updatePin != null) {
            stmt.bindString(17, updatePin);
        }
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(18, waveNo);
        }
 
        String cartonStatus = entity.getCartonStatus();
        if (cartonStatus != null) {
            stmt.bindString(19, cartonStatus);
        }
 
        String cartonStatusName = entity.getCartonStatusName();
        if (cartonStatusName != null) {
            stmt.bindString(20, cartonStatusName);
        }
 
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(21, skuPdNo);
        }
        // partsCheckFlag is bound at position 22 (ordinal 21), always set.
        stmt.bindLong(22, entity.getPartsCheckFlag());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(23, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(24, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(25, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(26, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(27, column5);
        }
 
        String skuClassId = entity.getSkuClassId();
        if (skuClassId != null) {
            stmt.bindString(28, skuClassId);
        }
 
        String skuClassName = entity.getSkuClassName();
        if (skuClassName != null) {
            stmt.bindString(29, skuClassName);
        }
        // productNum fills the last parameter, 30; the statement handed in must carry exactly
        // these 30 parameters in this order.
        stmt.bindLong(30, entity.getProductNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkuModel entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement type, with the
        // same positions and null rules; a change to one overload has to be copied to the other or
        // the two write paths would store different rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSysNo());
 
        String cartonSysNo = entity.getCartonSysNo();
        if (cartonSysNo != null) {
            stmt.bindString(2, cartonSysNo);
        }
 
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(3, cartonNo);
        }
 
        String skuSysNo = entity.getSkuSysNo();
        if (skuSysNo != null) {
            stmt.bindString(4, skuSysNo);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(5, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(6, skuName);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(7, barCode);
        }
        // Same position 8 for qty as in the other overload.
        stmt.bindLong(8, entity.getQty());
 
        String grossWeight = entity.getGrossWeight();
        if (grossWeight != null) {
            stmt.bindString(9, grossWeight);
        }
 
        String orderSysNo = entity.getOrderSysNo();
        if (orderSysNo != null) {
            stmt.bindString(10, orderSysNo);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(11, orderNo);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(12, comments);
        }
        // Same position 13 for yn as in the other overload.
        stmt.bindLong(13, entity.getYn());
 
        String ts = entity.getTs();
        if (ts != null) {
            stmt.bindString(14, ts);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String createPin = entity.getCreatePin();
        if (createPin != null) {
            stmt.bindString(16, createPin);
        }
 
        String updatePin = entity.getUpdatePin();
        if (updatePin != null) {
            stmt.bindString(17, updatePin);
        }
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(18, waveNo);
        }
 
        String cartonStatus = entity.getCartonStatus();
        if (cartonStatus != null) {
            stmt.bindString(19, cartonStatus);
        }
 
        String cartonStatusName = entity.getCartonStatusName();
        if (cartonStatusName != null) {
            stmt.bindString(20, cartonStatusName);
        }
 
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(21, skuPdNo);
        }
        // Same position 22 for partsCheckFlag as in the other overload.
        stmt.bindLong(22, entity.getPartsCheckFlag());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(23, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(24, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(25, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(26, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(27, column5);
        }
 
        String skuClassId = entity.getSkuClassId();
        if (skuClassId != null) {
            stmt.bindString(28, skuClassId);
        }
 
        String skuClassName = entity.getSkuClassName();
        if (skuClassName != null) {
            stmt.bindString(29, skuClassName);
        }
        // Same final position 30 for productNum as in the other overload.
        stmt.bindLong(30, entity.getProductNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key is the first of
        // them, so with offset 0 it reads column 0 ("_id"), and with offset 10 it reads column 10.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SkuModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 30 columns in ordinal order to the SkuModel
        // constructor; a constructor whose parameter order differs from the column order would
        // silently put values into the wrong fields.
        SkuModel entity = new SkuModel( //
            cursor.getLong(offset + 0), // sysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartonSysNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cartonNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // skuSysNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // skuCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // skuName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // barCode
            cursor.getInt(offset + 7), // qty
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grossWeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderSysNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // comments
            cursor.getInt(offset + 12), // yn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ts
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createPin
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updatePin
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // waveNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cartonStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cartonStatusName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // skuPdNo
            cursor.getInt(offset + 21), // partsCheckFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // column1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // column2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // column3
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // column4
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // column5
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // skuClassId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // skuClassName
            cursor.getInt(offset + 29) // productNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SkuModel entity, int offset) {
        // Refills an existing entity in place using the same offsets and null handling as the
        // constructor path, so the caller's object is updated and no new object is created.
        entity.setSysNo(cursor.getLong(offset + 0));
        entity.setCartonSysNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCartonNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSkuSysNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSkuCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkuName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBarCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // qty is read at offset + 7 directly with getInt, matching its NOT NULL column.
        entity.setQty(cursor.getInt(offset + 7));
        entity.setGrossWeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderSysNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setComments(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // yn is read at offset + 12 directly with getInt.
        entity.setYn(cursor.getInt(offset + 12));
        entity.setTs(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatePin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdatePin(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWaveNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCartonStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCartonStatusName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSkuPdNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // partsCheckFlag is read at offset + 21 directly with getInt.
        entity.setPartsCheckFlag(cursor.getInt(offset + 21));
        entity.setColumn1(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setColumn2(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setColumn3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setColumn4(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setColumn5(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSkuClassId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSkuClassName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // productNum is read at offset + 29, the same last offset as in the constructor path.
        entity.setProductNum(cursor.getInt(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SkuModel entity, long rowId) {
        // Writes the row id from the insert into sysNo, so the in-memory entity carries the same
        // key as its stored row; for example, a row id of 42 sets sysNo to 42 and returns 42 boxed
        // as a Long.
        entity.setSysNo(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SkuModel entity) {
        // A null entity yields a null key; any other entity yields its sysNo boxed, which is never
        // null because the field is a primitive long.
        if(entity != null) {
            return entity.getSysNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SkuModel entity) {
        // Every call throws, so callers cannot use this method to ask whether an entity has a key;
        // the message refers to the non-null key, since the primitive long key always holds some
        // value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be changed after
        // loading, for example refilled from a cursor through the in-place readEntity method.
        return true;
    }
    
}
