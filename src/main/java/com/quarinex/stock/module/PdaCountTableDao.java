/*
 * Maps PdaCountTable records to and from the SQLite table PDA_COUNT_TABLE through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues copies an entity's
 * eighteen fields into a prepared statement's parameters. The two readEntity methods copy a cursor
 * row back into a new or an existing entity. Properties, the CREATE TABLE text, the bind indices
 * and the cursor offsets share one column order, and all four must stay in step. The table has no
 * primary key, so the key methods report none, and an insert writes no row id back to the entity.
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
 * With Void as the key type, readKey, getKey and updateKeyAfterInsert all return null.
 */
public class PdaCountTableDao extends AbstractDao<PdaCountTable, Void> {

    /**
     * Must match the quoted table name written into the SQL in createTable and dropTable.
     */
    public static final String TABLENAME = "PDA_COUNT_TABLE";

    /**
     * Properties of entity PdaCountTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a property name, a primary-key flag (false
         * for every property here) and a column name. The ordinal equals the cursor column index
         * read in readEntity, and the statement bind index is the ordinal plus 1.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Task_type = new Property(1, int.class, "task_type", false, "task_type");
        public final static Property Count_task_type = new Property(2, int.class, "count_task_type", false, "count_task_type");
        public final static Property Task_sequence = new Property(3, int.class, "task_sequence", false, "task_sequence");
        public final static Property Dept_code = new Property(4, String.class, "dept_code", false, "dept_code");
        public final static Property Area_code = new Property(5, String.class, "area_code", false, "area_code");
        public final static Property Location_code = new Property(6, String.class, "location_code", false, "location_code");
        public final static Property Bar_code = new Property(7, String.class, "bar_code", false, "bar_code");
        public final static Property Goods_code = new Property(8, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_name = new Property(9, String.class, "goods_name", false, "goods_name");
        public final static Property Category_code = new Property(10, String.class, "category_code", false, "category_code");
        public final static Property Category_name = new Property(11, String.class, "category_name", false, "category_name");
        public final static Property Count_amount = new Property(12, String.class, "count_amount", false, "count_amount");
        public final static Property Count_time = new Property(13, String.class, "count_time", false, "count_time");
        public final static Property Count_man_code = new Property(14, String.class, "count_man_code", false, "count_man_code");
        public final static Property Count_man_name = new Property(15, String.class, "count_man_name", false, "count_man_name");
        /**
         * The property and column names keep the capital I, matching the entity field.
         */
        public final static Property Is_upload = new Property(16, int.class, "Is_upload", false, "Is_upload");
        public final static Property Roll_id = new Property(17, int.class, "roll_id", false, "roll_id");
    }


    public PdaCountTableDao(DaoConfig config) {
        super(config);
    }

    public PdaCountTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the IF NOT EXISTS clause makes the statement do nothing on a
        // database that already has the table, instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String columns are nullable TEXT. The five int columns are INTEGER NOT NULL, which
        // matches primitive int fields that cannot hold null. No column is declared PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_COUNT_TABLE\" (" +
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"task_type\" INTEGER NOT NULL ," + // 1: task_type
                "\"count_task_type\" INTEGER NOT NULL ," + // 2: count_task_type
                "\"task_sequence\" INTEGER NOT NULL ," + // 3: task_sequence
                "\"dept_code\" TEXT," + // 4: dept_code
                "\"area_code\" TEXT," + // 5: area_code
                "\"location_code\" TEXT," + // 6: location_code
                "\"bar_code\" TEXT," + // 7: bar_code
                "\"goods_code\" TEXT," + // 8: goods_code
                "\"goods_name\" TEXT," + // 9: goods_name
                "\"category_code\" TEXT," + // 10: category_code
                "\"category_name\" TEXT," + // 11: category_name
                "\"count_amount\" TEXT," + // 12: count_amount
                "\"count_time\" TEXT," + // 13: count_time
                "\"count_man_code\" TEXT," + // 14: count_man_code
                "\"count_man_name\" TEXT," + // 15: count_man_name
                "\"Is_upload\" INTEGER NOT NULL ," + // 16: Is_upload
                "\"roll_id\" INTEGER NOT NULL );"); // 17: roll_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects dropping a table that does not exist, and execSQL
        // raises an error; with ifExists true the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_COUNT_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * Binding follows the column order: parameter n receives the property with ordinal n - 1. For
     * example, count_amount (ordinal 12) is bound to parameter 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaCountTable entity) {
        // Clearing first matters because a statement may be reused for several entities. A null
        // String field is simply left unbound, and only the cleared slot makes it store NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
        // Int values are bound with bindLong, which widens each int to a long.
        stmt.bindLong(2, entity.getTask_type());
        stmt.bindLong(3, entity.getCount_task_type());
        stmt.bindLong(4, entity.getTask_sequence());

        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(5, dept_code);
        }

        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(6, area_code);
        }

        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(7, location_code);
        }

        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(8, bar_code);
        }

        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(9, goods_code);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(10, goods_name);
        }

        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(11, category_code);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(12, category_name);
        }

        String count_amount = entity.getCount_amount();
        if (count_amount != null) {
            stmt.bindString(13, count_amount);
        }

        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(14, count_time);
        }

        String count_man_code = entity.getCount_man_code();
        if (count_man_code != null) {
            stmt.bindString(15, count_man_code);
        }

        String count_man_name = entity.getCount_man_name();
        if (count_man_name != null) {
            stmt.bindString(16, count_man_name);
        }
        // Is_upload and roll_id go to parameters 17 and 18 unconditionally, because primitive
        // fields are never null.
        stmt.bindLong(17, entity.getIs_upload());
        stmt.bindLong(18, entity.getRoll_id());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but to the platform SQLiteStatement.
     * Any change to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaCountTable entity) {
        stmt.clearBindings();

        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
        stmt.bindLong(2, entity.getTask_type());
        stmt.bindLong(3, entity.getCount_task_type());
        stmt.bindLong(4, entity.getTask_sequence());

        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(5, dept_code);
        }

        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(6, area_code);
        }

        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(7, location_code);
        }

        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(8, bar_code);
        }

        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(9, goods_code);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(10, goods_name);
        }

        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(11, category_code);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(12, category_name);
        }

        String count_amount = entity.getCount_amount();
        if (count_amount != null) {
            stmt.bindString(13, count_amount);
        }

        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(14, count_time);
        }

        String count_man_code = entity.getCount_man_code();
        if (count_man_code != null) {
            stmt.bindString(15, count_man_code);
        }

        String count_man_name = entity.getCount_man_name();
        if (count_man_name != null) {
            stmt.bindString(16, count_man_name);
        }
        stmt.bindLong(17, entity.getIs_upload());
        stmt.bindLong(18, entity.getRoll_id());
    }

    /**
     * The table has no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from the current row. offset is the index of this entity's first column,
     * so the same code works when the columns start later in a wider cursor, and column offset + i
     * feeds property ordinal i. For example, count_amount comes from column 12 with offset 0 and
     * from column 17 with offset 5. String columns are checked with isNull so that a NULL cell
     * becomes a null field, while int columns are read with getInt directly.
     */
    @Override
    public PdaCountTable readEntity(Cursor cursor, int offset) {
        PdaCountTable entity = new PdaCountTable(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
                cursor.getInt(offset + 1), // task_type
                cursor.getInt(offset + 2), // count_task_type
                cursor.getInt(offset + 3), // task_sequence
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dept_code
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // area_code
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location_code
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bar_code
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goods_code
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goods_name
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // category_code
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category_name
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // count_amount
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // count_time
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // count_man_code
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // count_man_name
                cursor.getInt(offset + 16), // Is_upload
                cursor.getInt(offset + 17) // roll_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, with the same offsets and null
     * handling as the readEntity that builds a new entity.
     */
    @Override
    public void readEntity(Cursor cursor, PdaCountTable entity, int offset) {
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTask_type(cursor.getInt(offset + 1));
        entity.setCount_task_type(cursor.getInt(offset + 2));
        entity.setTask_sequence(cursor.getInt(offset + 3));
        entity.setDept_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArea_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBar_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoods_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoods_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCount_amount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCount_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCount_man_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCount_man_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIs_upload(cursor.getInt(offset + 16));
        entity.setRoll_id(cursor.getInt(offset + 17));
    }

    /**
     * rowId is ignored and nothing is written to the entity, because the entity has no key field
     * to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PdaCountTable entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, so no entity ever yields a key value.
     */
    @Override
    public Void getKey(PdaCountTable entity) {
        return null;
    }

    /**
     * Reports every entity as having no key, whatever its fields hold.
     */
    @Override
    public boolean hasKey(PdaCountTable entity) {
        return false;
    }

    /**
     * Returns true, which declares to the base class that entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
