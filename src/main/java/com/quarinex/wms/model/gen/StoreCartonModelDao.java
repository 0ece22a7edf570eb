/*
 * Maps StoreCartonModel objects to rows of the STORE_CARTON_MODEL SQLite table for greenDAO, keyed
 * by the carton number text. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's sixteen fields into statement parameters 1 to 16, and the readEntity
 * methods read them back from a cursor at the same column positions. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets must all
 * agree; for example, cartonNo is ordinal 3, is bound at index 4 and is read from offset + 3. The
 * key methods let the base class find and track entities by carton number.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.offline.StoreCartonModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StoreCartonModelDao extends AbstractDao<StoreCartonModel, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable; renaming one without the
     * others makes queries and schema calls address different tables.
     */
    public static final String TABLENAME = "STORE_CARTON_MODEL";

    /**
     * Properties of entity StoreCartonModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position and the fourth marks the primary key;
         * only CartonNo (position 3) sets it, so key lookups compare the CARTON_NO column.
         */
        public final static Property DispatchNo = new Property(0, String.class, "dispatchNo", false, "DISPATCH_NO");
        public final static Property SkuClass1Id = new Property(1, String.class, "skuClass1Id", false, "SKU_CLASS1_ID");
        public final static Property SkuClass1Name = new Property(2, String.class, "skuClass1Name", false, "SKU_CLASS1_NAME");
        public final static Property CartonNo = new Property(3, String.class, "cartonNo", true, "CARTON_NO");
        /**
         * The int and long properties map to NOT NULL INTEGER columns and the String properties
         * map to nullable TEXT columns; the binding and reading code below follows that split.
         */
        public final static Property IsZ = new Property(4, int.class, "isZ", false, "IS_Z");
        public final static Property WholeCheckFlag = new Property(5, int.class, "wholeCheckFlag", false, "WHOLE_CHECK_FLAG");
        public final static Property PartsCheckFlag = new Property(6, int.class, "partsCheckFlag", false, "PARTS_CHECK_FLAG");
        public final static Property SkuCount = new Property(7, int.class, "skuCount", false, "SKU_COUNT");
        public final static Property SkuName = new Property(8, String.class, "skuName", false, "SKU_NAME");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Column1 = new Property(10, String.class, "column1", false, "COLUMN1");
        public final static Property Column2 = new Property(11, String.class, "column2", false, "COLUMN2");
        public final static Property Column3 = new Property(12, String.class, "column3", false, "COLUMN3");
        public final static Property Column4 = new Property(13, String.class, "column4", false, "COLUMN4");
        public final static Property Column5 = new Property(14, String.class, "column5", false, "COLUMN5");
        public final static Property DownLoadType = new Property(15, int.class, "downLoadType", false, "DOWN_LOAD_TYPE");
    }


    public StoreCartonModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass the configuration, and optionally the owning DaoSession, on to
     * AbstractDao.
     */
    public StoreCartonModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CARTON_NO is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a plain insert that repeats an
        // existing carton number or leaves it out; every column backed by a primitive field is
        // also NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_CARTON_MODEL\" (" + //
                "\"DISPATCH_NO\" TEXT," + // 0: dispatchNo
                "\"SKU_CLASS1_ID\" TEXT," + // 1: skuClass1Id
                "\"SKU_CLASS1_NAME\" TEXT," + // 2: skuClass1Name
                "\"CARTON_NO\" TEXT PRIMARY KEY NOT NULL ," + // 3: cartonNo
                "\"IS_Z\" INTEGER NOT NULL ," + // 4: isZ
                "\"WHOLE_CHECK_FLAG\" INTEGER NOT NULL ," + // 5: wholeCheckFlag
                "\"PARTS_CHECK_FLAG\" INTEGER NOT NULL ," + // 6: partsCheckFlag
                "\"SKU_COUNT\" INTEGER NOT NULL ," + // 7: skuCount
                "\"SKU_NAME\" TEXT," + // 8: skuName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 9: createTime
                "\"COLUMN1\" TEXT," + // 10: column1
                "\"COLUMN2\" TEXT," + // 11: column2
                "\"COLUMN3\" TEXT," + // 12: column3
                "\"COLUMN4\" TEXT," + // 13: column4
                "\"COLUMN5\" TEXT," + // 14: column5
                "\"DOWN_LOAD_TYPE\" INTEGER NOT NULL );"); // 15: downLoadType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true, a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_CARTON_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreCartonModel entity) {
        // clearBindings resets every parameter to NULL. A null String field is then skipped and
        // still reaches the database as NULL, instead of keeping the value left from the previous
        // entity bound to the reused statement.
        stmt.clearBindings();
 
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(1, dispatchNo);
        }
 
        String skuClass1Id = entity.getSkuClass1Id();
        if (skuClass1Id != null) {
            stmt.bindString(2, skuClass1Id);
        }
 
        String skuClass1Name = entity.getSkuClass1Name();
        if (skuClass1Name != null) {
            stmt.bindString(3, skuClass1Name);
        }
 
        // A null cartonNo leaves parameter 4 NULL, which the NOT NULL key column refuses, so the
        // write fails.
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(4, cartonNo);
        }
        // Primitive getters cannot return null, so these are bound unconditionally at ordinal plus
        // one: isZ, ordinal 4, goes to parameter 5.
        stmt.bindLong(5, entity.getIsZ());
        stmt.bindLong(6, entity.getWholeCheckFlag());
        stmt.bindLong(7, entity.getPartsCheckFlag());
        stmt.bindLong(8, entity.getSkuCount());
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(9, skuName);
        }
        stmt.bindLong(10, entity.getCreateTime());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(11, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(12, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(13, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(14, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(15, column5);
        }
        stmt.bindLong(16, entity.getDownLoadType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreCartonModel entity) {
        // Same binding for Android's SQLiteStatement; both overloads must keep identical indexes
        // because the base class may use either statement type.
        stmt.clearBindings();
 
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(1, dispatchNo);
        }
 
        String skuClass1Id = entity.getSkuClass1Id();
        if (skuClass1Id != null) {
            stmt.bindString(2, skuClass1Id);
        }
 
        String skuClass1Name = entity.getSkuClass1Name();
        if (skuClass1Name != null) {
            stmt.bindString(3, skuClass1Name);
        }
 
        String cartonNo = entity.getCartonNo();
        if (cartonNo != null) {
            stmt.bindString(4, cartonNo);
        }
        stmt.bindLong(5, entity.getIsZ());
        stmt.bindLong(6, entity.getWholeCheckFlag());
        stmt.bindLong(7, entity.getPartsCheckFlag());
        stmt.bindLong(8, entity.getSkuCount());
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(9, skuName);
        }
        stmt.bindLong(10, entity.getCreateTime());
 
        String column1 = entity.getColumn1();
        if (column1 != null) {
            stmt.bindString(11, column1);
        }
 
        String column2 = entity.getColumn2();
        if (column2 != null) {
            stmt.bindString(12, column2);
        }
 
        String column3 = entity.getColumn3();
        if (column3 != null) {
            stmt.bindString(13, column3);
        }
 
        String column4 = entity.getColumn4();
        if (column4 != null) {
            stmt.bindString(14, column4);
        }
 
        String column5 = entity.getColumn5();
        if (column5 != null) {
            stmt.bindString(15, column5);
        }
        stmt.bindLong(16, entity.getDownLoadType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset shifts every position, so if this table's columns
        // start at cursor column 5, the carton number comes from column 8; SQL NULL becomes a null
        // key.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public StoreCartonModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column positions 0 to 15. Text columns are checked
        // with isNull so that NULL becomes null, while number columns are read directly, matching
        // their NOT NULL schema.
        StoreCartonModel entity = new StoreCartonModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dispatchNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // skuClass1Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skuClass1Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartonNo
            cursor.getInt(offset + 4), // isZ
            cursor.getInt(offset + 5), // wholeCheckFlag
            cursor.getInt(offset + 6), // partsCheckFlag
            cursor.getInt(offset + 7), // skuCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // skuName
            cursor.getLong(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // column1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // column2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // column3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // column4
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // column5
            cursor.getInt(offset + 15) // downLoadType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StoreCartonModel entity, int offset) {
        // Overwrites every field of an existing object in place from the same positions, rather
        // than allocating a new entity.
        entity.setDispatchNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSkuClass1Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSkuClass1Name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCartonNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsZ(cursor.getInt(offset + 4));
        entity.setWholeCheckFlag(cursor.getInt(offset + 5));
        entity.setPartsCheckFlag(cursor.getInt(offset + 6));
        entity.setSkuCount(cursor.getInt(offset + 7));
        entity.setSkuName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setColumn1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColumn2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setColumn3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColumn4(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setColumn5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDownLoadType(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(StoreCartonModel entity, long rowId) {
        // The key is the carton number itself, not SQLite's row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getCartonNo();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StoreCartonModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCartonNo();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StoreCartonModel entity) {
        // The entity is dereferenced without a null check, so callers must pass one; the result is
        // true only when a carton number is set.
        return entity.getCartonNo() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to change entity objects, such as setting the key
        // after an insert, which here leaves the carton number as it is.
        return true;
    }
    
}
