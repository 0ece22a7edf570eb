/*
 * Maps PdaCountTask to the PDA_COUNT_TASK SQLite table through greenDAO's AbstractDao with Void as
 * the key type, so the table has no primary key and every key hook returns null or false.
 * createTable and dropTable issue the DDL. The two bindValues overloads fill a statement's sixteen
 * 1-based parameters, and the readEntity overloads read the same columns back from a cursor at
 * 0-based positions shifted by an offset. Properties fixes each column's ordinal, which must agree
 * with the CREATE TABLE order, with the bind indexes minus one and with the cursor offsets.
 * is_occupy has no column here.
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
 * DAO for table "PDA_COUNT_TASK".
*/
public class PdaCountTaskDao extends AbstractDao<PdaCountTask, Void> {

    /**
     * The same name is also written out, quoted, in createTable and dropTable, so all three must
     * change together.
     */
    public static final String TABLENAME = "PDA_COUNT_TASK";

    /**
     * Properties of entity PdaCountTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity property name, a primary-key flag (false
         * for all sixteen) and column name; the ordinal is the position readEntity adds to the
         * cursor offset.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Dept_code = new Property(1, String.class, "dept_code", false, "dept_code");
        public final static Property Task_type = new Property(2, int.class, "task_type", false, "task_type");
        public final static Property Count_task_type = new Property(3, int.class, "count_task_type", false, "count_task_type");
        public final static Property Task_sequence = new Property(4, int.class, "task_sequence", false, "task_sequence");
        public final static Property Area_code = new Property(5, String.class, "area_code", false, "area_code");
        public final static Property Goods_code = new Property(6, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_name = new Property(7, String.class, "goods_name", false, "goods_name");
        public final static Property Category_code = new Property(8, String.class, "category_code", false, "category_code");
        public final static Property Category_name = new Property(9, String.class, "category_name", false, "category_name");
        public final static Property Task_mancode = new Property(10, String.class, "task_mancode", false, "task_mancode");
        public final static Property Task_manname = new Property(11, String.class, "task_manname", false, "task_manname");
        public final static Property Roll_id = new Property(12, int.class, "roll_id", false, "roll_id");
        public final static Property Task_state = new Property(13, int.class, "task_state", false, "task_state");
        public final static Property Download_id = new Property(14, int.class, "download_id", false, "download_id");
        public final static Property Count_time = new Property(15, String.class, "count_time", false, "count_time");
    }


    /**
     * Both constructors pass configuration to AbstractDao; the second also links the session.
     */
    public PdaCountTaskDao(DaoConfig config) {
        super(config);
    }
    
    public PdaCountTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement starts CREATE TABLE IF NOT EXISTS "PDA_COUNT_TASK", so
        // repeating it on an existing table succeeds; without it SQLite rejects a table that
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become nullable TEXT and every int field INTEGER NOT NULL, matching Java
        // primitives that can never be null; no column is declared as a key.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_COUNT_TASK\" (" + //
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"dept_code\" TEXT," + // 1: dept_code
                "\"task_type\" INTEGER NOT NULL ," + // 2: task_type
                "\"count_task_type\" INTEGER NOT NULL ," + // 3: count_task_type
                "\"task_sequence\" INTEGER NOT NULL ," + // 4: task_sequence
                "\"area_code\" TEXT," + // 5: area_code
                "\"goods_code\" TEXT," + // 6: goods_code
                "\"goods_name\" TEXT," + // 7: goods_name
                "\"category_code\" TEXT," + // 8: category_code
                "\"category_name\" TEXT," + // 9: category_name
                "\"task_mancode\" TEXT," + // 10: task_mancode
                "\"task_manname\" TEXT," + // 11: task_manname
                "\"roll_id\" INTEGER NOT NULL ," + // 12: roll_id
                "\"task_state\" INTEGER NOT NULL ," + // 13: task_state
                "\"download_id\" INTEGER NOT NULL ," + // 14: download_id
                "\"count_time\" TEXT);"); // 15: count_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "PDA_COUNT_TASK", which tolerates a missing
        // table; false makes dropping an absent table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_COUNT_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaCountTask entity) {
        // A null string is simply not bound and keeps whatever the statement held; clearing first
        // makes each such field go in as SQL NULL instead of a value from an earlier entity.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            // Bind indexes are 1-based, one above the Property ordinal: inventory_planId is
            // ordinal 0 and index 1, count_time ordinal 15 and index 16.
            stmt.bindString(1, inventory_planId);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(2, dept_code);
        }
        // Ints are bound as longs with no null check, since primitives always have a value, which
        // keeps the NOT NULL columns satisfied.
        stmt.bindLong(3, entity.getTask_type());
        stmt.bindLong(4, entity.getCount_task_type());
        stmt.bindLong(5, entity.getTask_sequence());
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(6, area_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(7, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(8, goods_name);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(9, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(10, category_name);
        }
 
        String task_mancode = entity.getTask_mancode();
        if (task_mancode != null) {
            stmt.bindString(11, task_mancode);
        }
 
        String task_manname = entity.getTask_manname();
        if (task_manname != null) {
            stmt.bindString(12, task_manname);
        }
        stmt.bindLong(13, entity.getRoll_id());
        stmt.bindLong(14, entity.getTask_state());
        stmt.bindLong(15, entity.getDownload_id());
 
        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(16, count_time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, on the raw Android statement type; both must
     * change together so either insert path writes the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaCountTask entity) {
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(2, dept_code);
        }
        stmt.bindLong(3, entity.getTask_type());
        stmt.bindLong(4, entity.getCount_task_type());
        stmt.bindLong(5, entity.getTask_sequence());
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(6, area_code);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(7, goods_code);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(8, goods_name);
        }
 
        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(9, category_code);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(10, category_name);
        }
 
        String task_mancode = entity.getTask_mancode();
        if (task_mancode != null) {
            stmt.bindString(11, task_mancode);
        }
 
        String task_manname = entity.getTask_manname();
        if (task_manname != null) {
            stmt.bindString(12, task_manname);
        }
        stmt.bindLong(13, entity.getRoll_id());
        stmt.bindLong(14, entity.getTask_state());
        stmt.bindLong(15, entity.getDownload_id());
 
        String count_time = entity.getCount_time();
        if (count_time != null) {
            stmt.bindString(16, count_time);
        }
    }

    /**
     * There is no key column, so null is returned for any offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PdaCountTask readEntity(Cursor cursor, int offset) {
        // The offset is added to each ordinal so the entity can start mid-row: with offset 0
        // goods_code comes from column 6, with offset 3 from column 9. TEXT columns go through
        // isNull so SQL NULL becomes Java null, while NOT NULL int columns are read directly.
        PdaCountTask entity = new PdaCountTask( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dept_code
            cursor.getInt(offset + 2), // task_type
            cursor.getInt(offset + 3), // count_task_type
            cursor.getInt(offset + 4), // task_sequence
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // area_code
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goods_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category_code
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // task_mancode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // task_manname
            cursor.getInt(offset + 12), // roll_id
            cursor.getInt(offset + 13), // task_state
            cursor.getInt(offset + 14), // download_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // count_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PdaCountTask entity, int offset) {
        // Refills an existing instance from the same positions; is_occupy and any subclass fields
        // keep the values they had.
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDept_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTask_type(cursor.getInt(offset + 2));
        entity.setCount_task_type(cursor.getInt(offset + 3));
        entity.setTask_sequence(cursor.getInt(offset + 4));
        entity.setArea_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoods_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTask_mancode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTask_manname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoll_id(cursor.getInt(offset + 12));
        entity.setTask_state(cursor.getInt(offset + 13));
        entity.setDownload_id(cursor.getInt(offset + 14));
        entity.setCount_time(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PdaCountTask entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PdaCountTask entity) {
        // Without a key there is nothing to return, so every entity yields null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PdaCountTask entity) {
        // Always false, in line with getKey returning null.
        return false;
    }

    /**
     * Returns true, telling the AbstractDao base that PdaCountTask instances can be modified after
     * construction, as its setters allow.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
