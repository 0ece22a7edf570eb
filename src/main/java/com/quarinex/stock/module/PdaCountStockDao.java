/*
 * greenDAO access object for PdaCountStock rows in PDA_COUNT_STOCK. It creates and drops the
 * table, and binds an entity's five strings to statement slots 1 to 5 for inserts and updates. It
 * builds or refills entities from the cursor columns at offset through offset+4. The table has no
 * primary key, so every key method returns null or false, and key-based loads, updates and deletes
 * have no key to use.
 */
package com.quarinex.stock.module;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PdaCountStockDao extends AbstractDao<PdaCountStock, Void> {

    public static final String TABLENAME = "PDA_COUNT_STOCK";

    /**
     * Properties of entity PdaCountStock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable, the cursor offsets in readEntity
         * and the bind slots minus one; changing one means changing all of them.
         */
        public final static Property Inventory_planId = new Property(0, String.class, "inventory_planId", false, "inventory_planId");
        public final static Property Goods_code = new Property(1, String.class, "goods_code", false, "goods_code");
        public final static Property Goods_bar_code = new Property(2, String.class, "goods_bar_code", false, "goods_bar_code");
        public final static Property Stock_amount = new Property(3, String.class, "stock_amount", false, "stock_amount");
        public final static Property Goods_price = new Property(4, String.class, "goods_price", false, "goods_price");
    }


    public PdaCountStockDao(DaoConfig config) {
        super(config);
    }
    
    public PdaCountStockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table is already there; with false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_COUNT_STOCK\" (" + //
                "\"inventory_planId\" TEXT," + // 0: inventory_planId
                "\"goods_code\" TEXT," + // 1: goods_code
                "\"goods_bar_code\" TEXT," + // 2: goods_bar_code
                "\"stock_amount\" TEXT," + // 3: stock_amount
                "\"goods_price\" TEXT);"); // 4: goods_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "PDA_COUNT_STOCK", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_COUNT_STOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaCountStock entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, so
        // without this the slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String goods_bar_code = entity.getGoods_bar_code();
        if (goods_bar_code != null) {
            stmt.bindString(3, goods_bar_code);
        }
 
        String stock_amount = entity.getStock_amount();
        if (stock_amount != null) {
            stmt.bindString(4, stock_amount);
        }
 
        String goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindString(5, goods_price);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaCountStock entity) {
        // Same binding as the overload above, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        String inventory_planId = entity.getInventory_planId();
        if (inventory_planId != null) {
            stmt.bindString(1, inventory_planId);
        }
 
        String goods_code = entity.getGoods_code();
        if (goods_code != null) {
            stmt.bindString(2, goods_code);
        }
 
        String goods_bar_code = entity.getGoods_bar_code();
        if (goods_bar_code != null) {
            stmt.bindString(3, goods_bar_code);
        }
 
        String stock_amount = entity.getStock_amount();
        if (stock_amount != null) {
            stmt.bindString(4, stock_amount);
        }
 
        String goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindString(5, goods_price);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

    @Override
    public PdaCountStock readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its index; for example, with offset 3 the price comes
        // from column 7. A NULL column stays null rather than becoming an empty string.
        PdaCountStock entity = new PdaCountStock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // inventory_planId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_bar_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stock_amount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // goods_price
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PdaCountStock entity, int offset) {
        // Overwrites all five fields of an existing instance, setting null wherever the column is
        // NULL.
        entity.setInventory_planId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoods_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_bar_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStock_amount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_price(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * The row id is discarded because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PdaCountStock entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PdaCountStock entity) {
        return null;
    }

    /**
     * Always false, so greenDAO's save treats every instance as unsaved and inserts a new row
     * rather than updating.
     */
    @Override
    public boolean hasKey(PdaCountStock entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
