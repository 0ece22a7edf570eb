/*
 * Maps PdaPackBarCode objects to rows of the pda_pack_barcode SQLite table for greenDAO, and back
 * again. createTable and dropTable manage the table, the two bindValues methods copy an entity's
 * nine fields into statement parameters for writes, and the two readEntity methods build or refill
 * an entity from a cursor row. The Properties ordinals, the CREATE TABLE column order, the bind
 * indices and the cursor offsets all follow one column order, so a change to any of them must be
 * made in all four. The entity has no primary key, so every key-related method returns null or
 * false.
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
 * DAO for table "pda_pack_barcode".
*/
public class PdaPackBarCodeDao extends AbstractDao<PdaPackBarCode, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "pda_pack_barcode";

    /**
     * Properties of entity PdaPackBarCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads it at offset plus that
         * number, and bindValues binds it at that number plus one. For example, Pack_rate is
         * ordinal 5, so it is read at offset + 5 and bound at index 6. The fourth argument is
         * false for every property, so none is a primary key.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Goods_code = new Property(1, String.class, "goods_code", false, "goods_code");
        /**
         * Pack_id and Is_whole_pack are int, matching their NOT NULL INTEGER columns, and
         * readEntity reads them without a null check.
         */
        public final static Property Pack_id = new Property(2, int.class, "pack_id", false, "pack_id");
        public final static Property Bar_code = new Property(3, String.class, "bar_code", false, "bar_code");
        public final static Property Measure_unit = new Property(4, String.class, "measure_unit", false, "measure_unit");
        public final static Property Pack_rate = new Property(5, String.class, "pack_rate", false, "pack_rate");
        public final static Property Prod_area = new Property(6, String.class, "prod_area", false, "prod_area");
        public final static Property Goods_spec = new Property(7, String.class, "goods_spec", false, "goods_spec");
        public final static Property Is_whole_pack = new Property(8, int.class, "is_whole_pack", false, "is_whole_pack");
    }


    public PdaPackBarCodeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the one-argument constructor above builds it
     * without one.
     */
    public PdaPackBarCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "pda_pack_barcode" (...), so running it on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pda_pack_barcode\" (" + //
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"goods_code\" TEXT," + // 1: goods_code
                "\"pack_id\" INTEGER NOT NULL ," + // 2: pack_id
                "\"bar_code\" TEXT," + // 3: bar_code
                "\"measure_unit\" TEXT," + // 4: measure_unit
                "\"pack_rate\" TEXT," + // 5: pack_rate
                "\"prod_area\" TEXT," + // 6: prod_area
                "\"goods_spec\" TEXT," + // 7: goods_spec
                "\"is_whole_pack\" INTEGER NOT NULL );"); // 8: is_whole_pack
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; with false, SQLite
        // rejects the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pda_pack_barcode\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaPackBarCode entity) {
        // A compiled statement keeps its bindings between uses, so without this a null field would
        // silently reuse the value bound for the previous entity.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        // A null string is not bound at all, so after clearBindings the column is written as SQL
        // NULL.
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
        // Primitive ints are always bound, which keeps the NOT NULL INTEGER columns satisfied; a
        // field never set is stored as 0.
        stmt.bindLong(3, entity.getPack_id());
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(4, bar_code);
        }
 
        String measure_unit = entity.getMeasure_unit();
        if (measure_unit != null) {
            stmt.bindString(5, measure_unit);
        }
 
        String pack_rate = entity.getPack_rate();
        if (pack_rate != null) {
            stmt.bindString(6, pack_rate);
        }
 
        String prod_area = entity.getProd_area();
        if (prod_area != null) {
            stmt.bindString(7, prod_area);
        }
 
        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(8, goods_spec);
        }
        stmt.bindLong(9, entity.getIs_whole_pack());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaPackBarCode entity) {
        // Same binding as the DatabaseStatement overload but on a raw SQLiteStatement; both must
        // keep the same indices and null handling.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
        stmt.bindLong(3, entity.getPack_id());
 
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(4, bar_code);
        }
 
        String measure_unit = entity.getMeasure_unit();
        if (measure_unit != null) {
            stmt.bindString(5, measure_unit);
        }
 
        String pack_rate = entity.getPack_rate();
        if (pack_rate != null) {
            stmt.bindString(6, pack_rate);
        }
 
        String prod_area = entity.getProd_area();
        if (prod_area != null) {
            stmt.bindString(7, prod_area);
        }
 
        String goods_spec = entity.getGoods_spec();
        if (goods_spec != null) {
            stmt.bindString(8, goods_spec);
        }
        stmt.bindLong(9, entity.getIs_whole_pack());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and the offset is ignored.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PdaPackBarCode readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the PdaPackBarCode constructor's parameter
        // order. A NULL text column becomes a null field rather than an empty string.
        PdaPackBarCode entity = new PdaPackBarCode( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_code
            cursor.getInt(offset + 2), // pack_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bar_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // measure_unit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pack_rate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prod_area
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goods_spec
            cursor.getInt(offset + 8) // is_whole_pack
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PdaPackBarCode entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPack_id(cursor.getInt(offset + 2));
        entity.setBar_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeasure_unit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPack_rate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProd_area(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoods_spec(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_whole_pack(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PdaPackBarCode entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PdaPackBarCode entity) {
        // Always null, because the entity type has no key.
        return null;
    }
    
    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO issue UPDATE statements for this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(PdaPackBarCode entity) {
        // Always false, so no entity of this type is treated as carrying a key.
        return false;
    }

}
