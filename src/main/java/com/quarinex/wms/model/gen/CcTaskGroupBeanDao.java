/*
 * Maps CcTaskGroupBean objects to and from rows of the CC_TASK_GROUP_BEAN SQLite table, supplying
 * the hooks the greenDAO base class calls during inserts, updates and queries. The Properties
 * ordinals, the column list in createTable, the bind indices and the cursor offsets all follow one
 * column order. A column moved in one of these places must be moved in all four. Writes go through
 * one of the bindValues overloads and reads through readKey or readEntity; after an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. String fields may be null,
 * while every numeric field is a primitive stored in a NOT NULL column.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.CcTaskGroupBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CcTaskGroupBeanDao extends AbstractDao<CcTaskGroupBean, Long> {

    public static final String TABLENAME = "CC_TASK_GROUP_BEAN";

    /**
     * Properties of entity CcTaskGroupBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the first cursor column and, plus one, the first bind parameter; the
         * true flag marks this as the primary key, mapped to the "_id" column.
         */
        public final static Property TaskGroupSysNo = new Property(0, long.class, "taskGroupSysNo", true, "_id");
        public final static Property TaskGroupNo = new Property(1, String.class, "taskGroupNo", false, "TASK_GROUP_NO");
        public final static Property CcNo = new Property(2, String.class, "ccNo", false, "CC_NO");
        public final static Property TaskType = new Property(3, int.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskTypeName = new Property(4, String.class, "taskTypeName", false, "TASK_TYPE_NAME");
        public final static Property TaskGroupStatus = new Property(5, int.class, "taskGroupStatus", false, "TASK_GROUP_STATUS");
        public final static Property CompanySysNo = new Property(6, long.class, "companySysNo", false, "COMPANY_SYS_NO");
        public final static Property CompanyCode = new Property(7, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(8, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property SkuTypeCount = new Property(9, int.class, "skuTypeCount", false, "SKU_TYPE_COUNT");
        public final static Property SkuQuantity = new Property(10, int.class, "skuQuantity", false, "SKU_QUANTITY");
    }


    public CcTaskGroupBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also hands the session to the base class.
     */
    public CcTaskGroupBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY is SQLite's rowid alias, so the row id an insert
        // reports equals taskGroupSysNo; primitive fields get NOT NULL columns and String fields
        // plain nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CC_TASK_GROUP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskGroupSysNo
                "\"TASK_GROUP_NO\" TEXT," + // 1: taskGroupNo
                "\"CC_NO\" TEXT," + // 2: ccNo
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 3: taskType
                "\"TASK_TYPE_NAME\" TEXT," + // 4: taskTypeName
                "\"TASK_GROUP_STATUS\" INTEGER NOT NULL ," + // 5: taskGroupStatus
                "\"COMPANY_SYS_NO\" INTEGER NOT NULL ," + // 6: companySysNo
                "\"COMPANY_CODE\" TEXT," + // 7: companyCode
                "\"COMPANY_NAME\" TEXT," + // 8: companyName
                "\"SKU_TYPE_COUNT\" INTEGER NOT NULL ," + // 9: skuTypeCount
                "\"SKU_QUANTITY\" INTEGER NOT NULL );"); // 10: skuQuantity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CC_TASK_GROUP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CcTaskGroupBean entity) {
        // Statements are reused and null strings are skipped below, so without this clear a string
        // bound for the previous entity would be written into this row instead of NULL.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so each bind index is the property ordinal plus one; for
        // example skuQuantity, ordinal 10, binds at 11.
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        // A null string is left unbound, which after clearBindings stores SQL NULL.
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
 
        String ccNo = entity.getCcNo();
        if (ccNo != null) {
            stmt.bindString(3, ccNo);
        }
        stmt.bindLong(4, entity.getTaskType());
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(5, taskTypeName);
        }
        stmt.bindLong(6, entity.getTaskGroupStatus());
        // companySysNo is a primitive long, so it is bound every time, 0 included, and never
        // stored as NULL.
        stmt.bindLong(7, entity.getCompanySysNo());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(8, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(9, companyName);
        }
        stmt.bindLong(10, entity.getSkuTypeCount());
        stmt.bindLong(11, entity.getSkuQuantity());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same values at the same indices, or rows would differ depending on which statement type is
     * in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CcTaskGroupBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(2, taskGroupNo);
        }
 
        String ccNo = entity.getCcNo();
        if (ccNo != null) {
            stmt.bindString(3, ccNo);
        }
        stmt.bindLong(4, entity.getTaskType());
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(5, taskTypeName);
        }
        stmt.bindLong(6, entity.getTaskGroupStatus());
        stmt.bindLong(7, entity.getCompanySysNo());
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(8, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(9, companyName);
        }
        stmt.bindLong(10, entity.getSkuTypeCount());
        stmt.bindLong(11, entity.getSkuQuantity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block; offset shifts that block when
        // the entity's columns do not start at cursor column 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CcTaskGroupBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; string columns go through isNull so a NULL column gives
        // null explicitly, while numeric columns are read directly, relying on their NOT NULL
        // constraint.
        CcTaskGroupBean entity = new CcTaskGroupBean( //
            cursor.getLong(offset + 0), // taskGroupSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskGroupNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ccNo
            cursor.getInt(offset + 3), // taskType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskTypeName
            cursor.getInt(offset + 5), // taskGroupStatus
            cursor.getLong(offset + 6), // companySysNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyName
            cursor.getInt(offset + 9), // skuTypeCount
            cursor.getInt(offset + 10) // skuQuantity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CcTaskGroupBean entity, int offset) {
        // Refills an existing instance in place, key included, using the same offsets as the
        // constructing form.
        entity.setTaskGroupSysNo(cursor.getLong(offset + 0));
        entity.setTaskGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCcNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.getInt(offset + 3));
        entity.setTaskTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskGroupStatus(cursor.getInt(offset + 5));
        entity.setCompanySysNo(cursor.getLong(offset + 6));
        entity.setCompanyCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSkuTypeCount(cursor.getInt(offset + 9));
        entity.setSkuQuantity(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CcTaskGroupBean entity, long rowId) {
        // Because "_id" is the rowid alias, the row id passed in after an insert is the row's key,
        // and it is copied into taskGroupSysNo so the entity matches its stored row.
        entity.setTaskGroupSysNo(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CcTaskGroupBean entity) {
        // A null entity yields a null key rather than an exception; otherwise the primitive key is
        // boxed to Long.
        if(entity != null) {
            return entity.getTaskGroupSysNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CcTaskGroupBean entity) {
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
