/*
 * Maps RepTaskGroupBean objects to rows of the REP_TASK_GROUP_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks while inserting, loading and refreshing. Properties fixes
 * each field's ordinal and column. createTable declares the columns in that order, bindValues
 * writes field n at parameter n + 1, and both readEntity methods read field n at cursor column
 * offset + n, so all four must change together. The long taskGroupSysNo lives in "_id", the
 * INTEGER PRIMARY KEY, and is copied back from the row id after insert. Text fields and the boxed
 * fatherTaskGroupSysNo may be NULL; the int columns are NOT NULL.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.RepTaskGroupBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REP_TASK_GROUP_BEAN".
*/
public class RepTaskGroupBeanDao extends AbstractDao<RepTaskGroupBean, Long> {

    /**
     * Table name; the SQL in createTable and dropTable writes it out again rather than reading
     * this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "REP_TASK_GROUP_BEAN";

    /**
     * Properties of entity RepTaskGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and mapped to "_id", so the value doubles as
         * SQLite's row id.
         */
        public final static Property TaskGroupSysNo = new Property(0, long.class, "taskGroupSysNo", true, "_id");
        public final static Property TaskGroupNo = new Property(1, String.class, "taskGroupNo", false, "TASK_GROUP_NO");
        public final static Property RepLotNo = new Property(2, String.class, "repLotNo", false, "REP_LOT_NO");
        public final static Property RepType = new Property(3, int.class, "repType", false, "REP_TYPE");
        public final static Property CompanyName = new Property(4, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property SkuTypeCount = new Property(5, int.class, "skuTypeCount", false, "SKU_TYPE_COUNT");
        public final static Property SkuQuantity = new Property(6, int.class, "skuQuantity", false, "SKU_QUANTITY");
        public final static Property IsWholeProduct = new Property(7, int.class, "isWholeProduct", false, "IS_WHOLE_PRODUCT");
        /**
         * A boxed Long, unlike the other numeric properties, so this is the only numeric column
         * that may hold NULL.
         */
        public final static Property FatherTaskGroupSysNo = new Property(8, Long.class, "fatherTaskGroupSysNo", false, "FATHER_TASK_GROUP_SYS_NO");
    }


    public RepTaskGroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RepTaskGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table already exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REP_TASK_GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskGroupSysNo
                "\"TASK_GROUP_NO\" TEXT," + // 1: taskGroupNo
                "\"REP_LOT_NO\" TEXT," + // 2: repLotNo
                "\"REP_TYPE\" INTEGER NOT NULL ," + // 3: repType
                "\"COMPANY_NAME\" TEXT," + // 4: companyName
                "\"SKU_TYPE_COUNT\" INTEGER NOT NULL ," + // 5: skuTypeCount
                "\"SKU_QUANTITY\" INTEGER NOT NULL ," + // 6: skuQuantity
                "\"IS_WHOLE_PRODUCT\" INTEGER NOT NULL ," + // 7: isWholeProduct
                "\"FATHER_TASK_GROUP_SYS_NO\" INTEGER);"); // 8: fatherTaskGroupSysNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REP_TASK_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RepTaskGroupBean entity) {
        // The statement may be reused for several entities. Clearing first resets every parameter
        // to NULL, so a null field skipped below stores NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        // Parameter indexes are one-based, one above the property ordinal: ordinal 0 binds at 1,
        // and ordinal 8 (fatherTaskGroupSysNo) binds at 9.
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
 
        String repLotNo = entity.getRepLotNo();
        if (repLotNo != null) {
            stmt.bindString(3, repLotNo);
        }
        stmt.bindLong(4, entity.getRepType());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
        stmt.bindLong(6, entity.getSkuTypeCount());
        stmt.bindLong(7, entity.getSkuQuantity());
        stmt.bindLong(8, entity.getIsWholeProduct());
 
        // Left unbound when null, so the cleared parameter writes NULL into
        // FATHER_TASK_GROUP_SYS_NO.
        Long fatherTaskGroupSysNo = entity.getFatherTaskGroupSysNo();
        if (fatherTaskGroupSysNo != null) {
            stmt.bindLong(9, fatherTaskGroupSysNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RepTaskGroupBean entity) {
        // Same binding as the DatabaseStatement overload above, but for a plain Android
        // SQLiteStatement; both must keep the same column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
 
        String repLotNo = entity.getRepLotNo();
        if (repLotNo != null) {
            stmt.bindString(3, repLotNo);
        }
        stmt.bindLong(4, entity.getRepType());
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
        stmt.bindLong(6, entity.getSkuTypeCount());
        stmt.bindLong(7, entity.getSkuQuantity());
        stmt.bindLong(8, entity.getIsWholeProduct());
 
        Long fatherTaskGroupSysNo = entity.getFatherTaskGroupSysNo();
        if (fatherTaskGroupSysNo != null) {
            stmt.bindLong(9, fatherTaskGroupSysNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column. offset is where this entity's columns begin in the
        // cursor: 0 for a plain query.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RepTaskGroupBean readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal: with offset 0, FATHER_TASK_GROUP_SYS_NO is column 8, and
        // with offset 9 it would be column 17. Nullable columns are tested with isNull first so
        // that a NULL becomes a Java null.
        RepTaskGroupBean entity = new RepTaskGroupBean( //
            cursor.getLong(offset + 0), // taskGroupSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskGroupNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // repLotNo
            cursor.getInt(offset + 3), // repType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyName
            cursor.getInt(offset + 5), // skuTypeCount
            cursor.getInt(offset + 6), // skuQuantity
            cursor.getInt(offset + 7), // isWholeProduct
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // fatherTaskGroupSysNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepTaskGroupBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column
        // mapping as the constructor call above.
        entity.setTaskGroupSysNo(cursor.getLong(offset + 0));
        entity.setTaskGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRepLotNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRepType(cursor.getInt(offset + 3));
        entity.setCompanyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkuTypeCount(cursor.getInt(offset + 5));
        entity.setSkuQuantity(cursor.getInt(offset + 6));
        entity.setIsWholeProduct(cursor.getInt(offset + 7));
        entity.setFatherTaskGroupSysNo(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RepTaskGroupBean entity, long rowId) {
        // Because "_id" is the INTEGER PRIMARY KEY, SQLite's row id for the insert is the key; it
        // is written back into the entity and returned.
        entity.setTaskGroupSysNo(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RepTaskGroupBean entity) {
        // A null entity yields a null key; otherwise the primitive long is boxed.
        if(entity != null) {
            return entity.getTaskGroupSysNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepTaskGroupBean entity) {
        // Always throws UnsupportedOperationException. The key is a primitive long, so there is no
        // null state that would mark it as unset.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update and refresh these entities in place through the setters
        // used by the three-argument readEntity.
        return true;
    }
    
}
