/*
 * Maps PdaPeriodCountTable objects to and from rows of the SQLite table PDA_PERIOD_COUNT_TABLE
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. On writes, one of
 * the bindValues overloads fills a prepared statement. On reads, readEntity either builds a new
 * entity from a cursor or refills an existing one. All of these paths use one fixed column order:
 * Property ordinal n, statement parameter n+1 and cursor column offset+n name the same column. The
 * table has no primary key, so every key hook returns null or false.
 */
package com.quarinex.stock.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no column is a primary key, and each key method below follows from
 * that.
 */
public class PdaPeriodCountTableDao extends AbstractDao<PdaPeriodCountTable, Void> {

    /**
     * This is the unquoted table name; createTable and dropTable write the same name in double
     * quotes, so all three must change together.
     */
    public static final String TABLENAME = "PDA_PERIOD_COUNT_TABLE";

    /**
     * Properties of entity PdaPeriodCountTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is given its ordinal, Java type, field name, false for not-a-primary-key,
         * and column name. The ordinal must equal the column's position in createTable and in both
         * readEntity methods.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Dept_code = new Property(1, String.class, "dept_code", false, "dept_code");
        public final static Property Area_code = new Property(2, String.class, "area_code", false, "area_code");
        public final static Property Location_code = new Property(3, String.class, "location_code", false, "location_code");
        public final static Property Bar_code = new Property(4, String.class, "bar_code", false, "bar_code");
        public final static Property Goods_code = new Property(5, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_name = new Property(6, String.class, "goods_name", false, "goods_name");
        public final static Property Category_code = new Property(7, String.class, "category_code", false, "category_code");
        public final static Property Category_name = new Property(8, String.class, "category_name", false, "category_name");
        public final static Property Product_date = new Property(9, String.class, "product_date", false, "product_date");
        /**
         * period_date, is_broken and Is_upload are the only int properties. Their columns are
         * INTEGER NOT NULL, so they are always bound and are read without a null check.
         */
        public final static Property Period_date = new Property(10, int.class, "period_date", false, "period_date");
        public final static Property Expire_date = new Property(11, String.class, "expire_date", false, "expire_date");
        public final static Property Is_broken = new Property(12, int.class, "is_broken", false, "is_broken");
        public final static Property Count_amount = new Property(13, String.class, "count_amount", false, "count_amount");
        public final static Property Count_time = new Property(14, String.class, "count_time", false, "count_time");
        public final static Property Count_man_code = new Property(15, String.class, "count_man_code", false, "count_man_code");
        public final static Property Count_man_name = new Property(16, String.class, "count_man_name", false, "count_man_name");
        public final static Property Is_upload = new Property(17, int.class, "Is_upload", false, "Is_upload");
    }


    public PdaPeriodCountTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoConfig carries the table's property and statement setup; this form also hands the owning
     * DaoSession to AbstractDao.
     */
    public PdaPeriodCountTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // "PDA_PERIOD_COUNT_TABLE" (...), so a second call on an existing table does nothing
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order. TEXT columns accept NULL, while the
        // three INTEGER NOT NULL columns reject any row that leaves them NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_PERIOD_COUNT_TABLE\" (" +
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"dept_code\" TEXT," + // 1: dept_code
                "\"area_code\" TEXT," + // 2: area_code
                "\"location_code\" TEXT," + // 3: location_code
                "\"bar_code\" TEXT," + // 4: bar_code
                "\"goods_code\" TEXT," + // 5: goods_code
                "\"goods_name\" TEXT," + // 6: goods_name
                "\"category_code\" TEXT," + // 7: category_code
                "\"category_name\" TEXT," + // 8: category_name
                "\"product_date\" TEXT," + // 9: product_date
                "\"period_date\" INTEGER NOT NULL ," + // 10: period_date
                "\"expire_date\" TEXT," + // 11: expire_date
                "\"is_broken\" INTEGER NOT NULL ," + // 12: is_broken
                "\"count_amount\" TEXT," + // 13: count_amount
                "\"count_time\" TEXT," + // 14: count_time
                "\"count_man_code\" TEXT," + // 15: count_man_code
                "\"count_man_name\" TEXT," + // 16: count_man_name
                "\"Is_upload\" INTEGER NOT NULL );"); // 17: Is_upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail rather than
        // do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_PERIOD_COUNT_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaPeriodCountTable entity) {
        // The statement can be reused across entities, so its bindings are cleared first. A null
        // String field is then skipped and its parameter stays NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based: ordinal n binds at n+1. For example, inventory_planId
        // (ordinal 0) binds at 1 and Is_upload (ordinal 17) at 18.
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(2, dept_code);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(4, location_code);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(5, bar_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(6, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(7, goods_name);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(8, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(9, category_name);
        }
 
        String product_date = entity.getProduct_date();
        if (product_date != null) {
            stmt.bindString(10, product_date);
        }
        // Int fields are bound with bindLong without a null check, which matches their NOT NULL
        // columns; the int widens to long without loss.
        stmt.bindLong(11, entity.getPeriod_date());
 
        String expire_date = entity.getExpire_date();
        if (expire_date != null) {
            stmt.bindString(12, expire_date);
        }
        stmt.bindLong(13, entity.getIs_broken());
 
        String count_amount = entity.getCount_amount();
        if (count_amount != null) {
            stmt.bindString(14, count_amount);
        }
 
        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(15, count_time);
        }
 
        String count_man_code = entity.getCount_man_code();
        if (count_man_code != null) {
            stmt.bindString(16, count_man_code);
        }
 
        String count_man_name = entity.getCount_man_name();
        if (count_man_name != null) {
            stmt.bindString(17, count_man_name);
        }
        stmt.bindLong(18, entity.getIs_upload());
    }

    /**
     * This overload does the same binding as the DatabaseStatement version, but for a raw Android
     * SQLiteStatement. The two must be edited together, or rows written through each path will
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaPeriodCountTable entity) {
        // Clearing here too makes skipped null Strings go in as NULL.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(2, dept_code);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(4, location_code);
        }
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(5, bar_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(6, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(7, goods_name);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(8, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(9, category_name);
        }
 
        String product_date = entity.getProduct_date();
        if (product_date != null) {
            stmt.bindString(10, product_date);
        }
        // Index 11 is period_date, ordinal 10, which keeps the n+1 rule.
        stmt.bindLong(11, entity.getPeriod_date());
 
        String expire_date = entity.getExpire_date();
        if (expire_date != null) {
            stmt.bindString(12, expire_date);
        }
        stmt.bindLong(13, entity.getIs_broken());
 
        String count_amount = entity.getCount_amount();
        if (count_amount != null) {
            stmt.bindString(14, count_amount);
        }
 
        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(15, count_time);
        }
 
        String count_man_code = entity.getCount_man_code();
        if (count_man_code != null) {
            stmt.bindString(16, count_man_code);
        }
 
        String count_man_name = entity.getCount_man_name();
        if (count_man_name != null) {
            stmt.bindString(17, count_man_name);
        }
        stmt.bindLong(18, entity.getIs_upload());
    }

    /**
     * There is no key column, so nothing is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from the cursor's current row by reading 18 columns starting at offset.
     * With offset 0, period_date comes from column 10; with offset 5, it comes from column 15. SQL
     * NULL in a TEXT column becomes a Java null.
     */
    @Override
    public PdaPeriodCountTable readEntity(Cursor cursor, int offset) {
        // The argument order must match the entity's 18-argument constructor, which follows the
        // same ordinal order.
        PdaPeriodCountTable entity = new PdaPeriodCountTable(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dept_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // location_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bar_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // category_code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // product_date
            cursor.getInt(offset + 10), // period_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expire_date
            cursor.getInt(offset + 12), // is_broken
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // count_amount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // count_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // count_man_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // count_man_name
            cursor.getInt(offset + 17) // Is_upload
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place using the same column mapping as the other readEntity.
     * Every field is overwritten, and any String whose column is NULL is set back to null.
     */
    @Override
    public void readEntity(Cursor cursor, PdaPeriodCountTable entity, int offset) {
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDept_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBar_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProduct_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPeriod_date(cursor.getInt(offset + 10));
        entity.setExpire_date(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_broken(cursor.getInt(offset + 12));
        entity.setCount_amount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCount_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCount_man_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCount_man_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_upload(cursor.getInt(offset + 17));
     }
    
    /**
     * No key backs the row, so the new rowId is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(PdaPeriodCountTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, so there is no key to use for lookup or for deleting by key.
     */
    @Override
    public Void getKey(PdaPeriodCountTable entity) {
        return null;
    }

    /**
     * Returns false for every entity, which reports that none carries a key.
     */
    @Override
    public boolean hasKey(PdaPeriodCountTable entity) {
        return false;
    }

    /**
     * Returns true regardless of the entity, telling AbstractDao that entities of this type may be
     * updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
