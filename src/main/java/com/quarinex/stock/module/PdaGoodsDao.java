/*
 * Maps PdaGoods objects to rows of the PDA_GOODS SQLite table for greenDAO, with eleven nullable
 * TEXT columns followed by one NOT NULL INTEGER column. createTable and dropTable manage the
 * schema. The two bindValues overloads copy an entity's getters into statement parameters on
 * insert or update, and the two readEntity overloads copy cursor columns back through the
 * constructor or the setters. All of them rely on one shared column order, so the Properties
 * ordinals, the CREATE TABLE list, the bind indexes and the cursor offsets must change together.
 * The table has no key column, so every key hook returns null or false.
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
 * Void as the key type means greenDAO has no per-row key for this entity; rows are picked out by
 * queries on the Properties columns instead.
 */
public class PdaGoodsDao extends AbstractDao<PdaGoods, Void> {

    /**
     * Matches the quoted table name written out in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "PDA_GOODS";

    /**
     * Properties of entity PdaGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position counted from 0: it equals the cursor offset
         * used in readEntity and is one less than the bind index in bindValues. For example,
         * goods_code has ordinal 1, is read at offset + 1 and is bound at index 2. The false marks
         * the column as not a primary key.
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
         * The only int.class property. Being a primitive it cannot hold null, which is why its
         * column is NOT NULL and it is bound and read without a null check.
         */
        public final static Property Is_decimal_control = new Property(11, int.class, "is_decimal_control", false, "is_decimal_control");
    }


    /**
     * Takes its table metadata from the DaoConfig; this form has no DaoSession attached.
     */
    public PdaGoodsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class along with the config, tying this DAO to that
     * session.
     */
    public PdaGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Properties ordinal order and each name is quoted. Only
        // is_decimal_control is NOT NULL, because the other columns hold Strings that may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_GOODS\" (" + //
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"goods_code\" TEXT," + // 1: goods_code
                "\"goods_name\" TEXT," + // 2: goods_name
                "\"goods_no\" TEXT," + // 3: goods_no
                "\"prod_area\" TEXT," + // 4: prod_area
                "\"goods_spec\" TEXT," + // 5: goods_spec
                "\"whole_pack_rate\" TEXT," + // 6: whole_pack_rate
                "\"whole_measure_unit\" TEXT," + // 7: whole_measure_unit
                "\"bar_code\" TEXT," + // 8: bar_code
                "\"category_code\" TEXT," + // 9: category_code
                "\"category_name\" TEXT," + // 10: category_name
                "\"is_decimal_control\" INTEGER NOT NULL );"); // 11: is_decimal_control
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table raises no SQL error; the name is
        // quoted as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaGoods entity) {
        // Clears parameters left over from the previous row, since the statement may be reused. A
        // null field is then simply left unbound, and SQLite stores it as NULL.
        stmt.clearBindings();

        String inventory_planId = entity.getInventory_planId();
        // Null strings are skipped rather than bound, so their column stays NULL. Index 1 is
        // SQLite's first parameter and matches ordinal 0.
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
        // Bound unconditionally because an int has no null, so the NOT NULL column always receives
        // a number.
        stmt.bindLong(12, entity.getIs_decimal_control());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaGoods entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. Both overloads must keep identical indexes, or the two statement paths
        // would write values into different columns.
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
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor as a key.
        return null;
    }

    @Override
    public PdaGoods readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3, goods_name
        // is read from column 5. Each TEXT column is checked with isNull before getString, and the
        // values are passed in the PdaGoods constructor's parameter order.
        PdaGoods entity = new PdaGoods( //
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
                cursor.getInt(offset + 11) // is_decimal_control
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PdaGoods entity, int offset) {
        // Reloads an existing instance in place rather than creating a new one, field by field,
        // using the same offsets as the constructing overload.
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
        // Read with getInt and no null check, relying on the NOT NULL column.
        entity.setIs_decimal_control(cursor.getInt(offset + 11));
    }

    @Override
    protected final Void updateKeyAfterInsert(PdaGoods entity, long rowId) {
        // The SQLite rowId from an insert is discarded, since the entity has no key field to
        // receive it.
        return null;
    }

    @Override
    public Void getKey(PdaGoods entity) {
        // Returns null for every entity because PdaGoods has no key property.
        return null;
    }

    @Override
    public boolean hasKey(PdaGoods entity) {
        // Always false, so greenDAO treats every PdaGoods as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO change the fields of an existing PdaGoods instance, as the
        // setter-based readEntity does.
        return true;
    }

}
