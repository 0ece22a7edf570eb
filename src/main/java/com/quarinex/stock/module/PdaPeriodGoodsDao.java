/*
 * Maps PdaPeriodGoods objects to and from the PDA_PERIOD_GOODS SQLite table for greenDAO's
 * AbstractDao. Properties gives each column an index from 0 to 12, and every other part must
 * follow that one order: createTable declares the columns in it, bindValues writes fields to
 * statement positions 1 to 13 (index plus one), and readEntity reads them back at cursor offset
 * plus index. The table has no primary key. The key type is Void, readKey and getKey return null,
 * and hasKey returns false, so no row can be found by key through these methods. Reordering a
 * column in one place means changing it in all four.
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
 * The second type argument, Void, is the key type; no field serves as a key.
 */
public class PdaPeriodGoodsDao extends AbstractDao<PdaPeriodGoods, Void> {

    /**
     * This table name matches the quoted name in createTable and dropTable; change them together.
     */
    public static final String TABLENAME = "PDA_PERIOD_GOODS";

    /**
     * Properties of entity PdaPeriodGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index, which readEntity uses as its cursor offset. The
         * fifth is the column name, and false marks the column as not a primary key.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Goods_code = new Property(1, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "goods_name");
        public final static Property Goods_no = new Property(3, String.class, "goods_no", false, "goods_no");
        public final static Property Prod_area = new Property(4, String.class, "prod_area", false, "prod_area");
        public final static Property Goods_spec = new Property(5, String.class, "goods_spec", false, "goods_spec");
        public final static Property Whole_pack_rate = new Property(6, String.class, "whole_pack_rate", false, "whole_pack_rate");
        public final static Property Whole_measure_unit = new Property(7, String.class, "whole_measure_unit", false, "whole_measure_unit");
        public final static Property Bar_code = new Property(8, String.class, "bar_code", false, "bar_code");
        public final static Property Category_code = new Property(9, String.class, "category_code", false, "category_code");
        public final static Property Category_name = new Property(10, String.class, "category_name", false, "category_name");
        /**
         * The two int properties map to INTEGER NOT NULL columns, so they always have a value and
         * are read without a null check.
         */
        public final static Property Is_decimal_control = new Property(11, int.class, "is_decimal_control", false, "is_decimal_control");
        public final static Property Period_date = new Property(12, int.class, "period_date", false, "period_date");

    }


    /**
     * The config supplies the table metadata built from Properties.
     */
    public PdaPeriodGoodsDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant also links the DAO to a DaoSession.
     */
    public PdaPeriodGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, SQLite reports an error because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The text columns allow NULL, matching the null checks in bindValues and readEntity. No
        // column is declared PRIMARY KEY, so rows are told apart only by SQLite's own rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_PERIOD_GOODS\" (" + //
                "\"inventory_planId\" TEXT," +// 0: inventory_planId
                "\"goods_code\" TEXT," + //
                "\"goods_name\" TEXT," + //
                "\"goods_no\" TEXT," + //
                "\"prod_area\" TEXT," + //
                "\"goods_spec\" TEXT," + //
                "\"whole_pack_rate\" TEXT," + //
                "\"whole_measure_unit\" TEXT," + //
                "\"bar_code\" TEXT," + //
                "\"category_code\" TEXT," + //
                "\"category_name\" TEXT," + //
                "\"is_decimal_control\" INTEGER NOT NULL ," + // 11: is_decimal_control
                "\"period_date\" INTEGER NOT NULL );"); // 12: period_date
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_PERIOD_GOODS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaPeriodGoods entity) {
        // The statement may be reused between entities. A null field skips its bind call, so
        // without clearing, the previous entity's value would stay at that position. After
        // clearing, a skipped position is written as NULL. For example, inserting A with bar_code
        // "X" and then B with a null bar_code stores NULL for B, not "X".
        stmt.clearBindings();

        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            // Binding positions start at 1, so column index 0 (inventory_planId) binds at position
            // 1 and each later column at its index plus one.
            stmt.bindString(1, inventory_planId);
        }

        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }

        String goods_no = entity.getGoods_no();
        if (goods_no != null) {
            stmt.bindString(4, goods_no);
        }

        String prod_area = entity.getProd_area();
        if (prod_area != null) {
            stmt.bindString(5, prod_area);
        }

        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(6, goods_spec);
        }

        String whole_pack_rate = entity.getWhole_pack_rate();
        if (whole_pack_rate != null) {
            stmt.bindString(7, whole_pack_rate);
        }

        String whole_measure_unit = entity.getWhole_measure_unit();
        if (whole_measure_unit != null) {
            stmt.bindString(8, whole_measure_unit);
        }

        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(9, bar_code);
        }

        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(10, category_code);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(11, category_name);
        }

        // The int fields are bound every time because a primitive cannot be null, which keeps the
        // NOT NULL columns filled. A value that was never set is stored as 0.
        stmt.bindLong(12, entity.getIs_decimal_control());
        stmt.bindLong(13, entity.getPeriod_date());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaPeriodGoods entity) {
        // This duplicates the DatabaseStatement version for the platform SQLiteStatement type.
        // Both must use the same positions and null rules.
        stmt.clearBindings();

        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }

        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }

        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }

        String goods_no = entity.getGoods_no();
        if (goods_no != null) {
            stmt.bindString(4, goods_no);
        }

        String prod_area = entity.getProd_area();
        if (prod_area != null) {
            stmt.bindString(5, prod_area);
        }

        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(6, goods_spec);
        }

        String whole_pack_rate = entity.getWhole_pack_rate();
        if (whole_pack_rate != null) {
            stmt.bindString(7, whole_pack_rate);
        }

        String whole_measure_unit = entity.getWhole_measure_unit();
        if (whole_measure_unit != null) {
            stmt.bindString(8, whole_measure_unit);
        }

        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(9, bar_code);
        }

        String category_code = entity.getCategory_code();
        if (category_code != null) {
            stmt.bindString(10, category_code);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(11, category_name);
        }

        stmt.bindLong(12, entity.getIs_decimal_control());
        stmt.bindLong(13, entity.getPeriod_date());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public PdaPeriodGoods readEntity(Cursor cursor, int offset) {
        // The offset lets the caller read this entity from a wider row. With offset 0, columns 0
        // to 12 are read. With offset 5, the same fields come from columns 5 to 17. Null text
        // columns stay null rather than becoming empty strings.
        PdaPeriodGoods entity = new PdaPeriodGoods( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goods_no
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // prod_area
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_spec
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // whole_pack_rate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // whole_measure_unit
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bar_code
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category_code
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // category_name
                cursor.getInt(offset + 11), // is_decimal_control
                cursor.getInt(offset + 12) // period_date
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PdaPeriodGoods entity, int offset) {
        // Every field of the given entity is overwritten, including with null where the column is
        // NULL, so no earlier value survives.
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_no(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProd_area(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_spec(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWhole_pack_rate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWhole_measure_unit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBar_code(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getInt is used without a null check because these columns are declared NOT NULL.
        entity.setIs_decimal_control(cursor.getInt(offset + 11));
        entity.setPeriod_date(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(PdaPeriodGoods entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(PdaPeriodGoods entity) {
        // Every entity has a null key, because the key type is Void.
        return null;
    }

    @Override
    public boolean hasKey(PdaPeriodGoods entity) {
        // Returns false for any entity, even one that was loaded from the table.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
