/*
 * Stores PdaLocation objects in the PDA_LOCATION SQLite table through greenDAO, with three
 * nullable TEXT code columns followed by three NOT NULL INTEGER columns. The schema methods create
 * or drop the table. bindValues writes an entity's fields into statement parameters 1 to 6, and
 * readEntity fills an entity from six cursor columns starting at an offset. Properties, the CREATE
 * TABLE text, the binds and the reads all share one column order, and no column acts as a key.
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
 * The Void key type means there is no per-row key for greenDAO to track.
 */
public class PdaLocationDao extends AbstractDao<PdaLocation, Void> {

    public static final String TABLENAME = "PDA_LOCATION";

    /**
     * Properties of entity PdaLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position: the bind index is the ordinal plus 1, and
         * the cursor column is the offset plus the ordinal.
         */
        public final static Property Dept_code = new Property(0, String.class, "dept_code", false, "dept_code");
        public final static Property Location_code = new Property(1, String.class, "location_code", false, "location_code");
        public final static Property Parent_location_code = new Property(2, String.class, "parent_location_code", false, "parent_location_code");
        /**
         * The int.class properties start here. From ordinal 3 on, the values are primitives and
         * their columns are NOT NULL.
         */
        public final static Property Location_type = new Property(3, int.class, "location_type", false, "location_type");
        public final static Property Location_state = new Property(4, int.class, "location_state", false, "location_state");
        public final static Property Is_system = new Property(5, int.class, "is_system", false, "is_system");
    }


    public PdaLocationDao(DaoConfig config) {
        super(config);
    }

    public PdaLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true, and the column list follows the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_LOCATION\" (" + //
                "\"dept_code\" TEXT," + // 0: dept_code
                "\"location_code\" TEXT," + // 1: location_code
                "\"parent_location_code\" TEXT," + // 2: parent_location_code
                "\"location_type\" INTEGER NOT NULL ," + // 3: location_type
                "\"location_state\" INTEGER NOT NULL ," + // 4: location_state
                "\"is_system\" INTEGER NOT NULL );"); // 5: is_system
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaLocation entity) {
        // Resets all parameters, so a null code from this entity stays NULL instead of keeping the
        // previous row's value.
        stmt.clearBindings();

        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }

        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(2, location_code);
        }

        String parent_location_code = entity.getParent_location_code();
        if (parent_location_code != null) {
            stmt.bindString(3, parent_location_code);
        }
        // The ints are bound without a null check, so an entity whose type was never set writes 0,
        // not NULL.
        stmt.bindLong(4, entity.getLocation_type());
        stmt.bindLong(5, entity.getLocation_state());
        stmt.bindLong(6, entity.getIs_system());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaLocation entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and its indexes must
        // match that overload.
        stmt.clearBindings();

        String dept_code = entity.getDept_code();
        if (dept_code != null) {
            stmt.bindString(1, dept_code);
        }

        String location_code = entity.getLocation_code();
        if (location_code != null) {
            stmt.bindString(2, location_code);
        }

        String parent_location_code = entity.getParent_location_code();
        if (parent_location_code != null) {
            stmt.bindString(3, parent_location_code);
        }
        stmt.bindLong(4, entity.getLocation_type());
        stmt.bindLong(5, entity.getLocation_state());
        stmt.bindLong(6, entity.getIs_system());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PdaLocation readEntity(Cursor cursor, int offset) {
        // With offset 2, dept_code comes from cursor column 2 and is_system from column 7. Only
        // the three text columns get an isNull check.
        PdaLocation entity = new PdaLocation( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dept_code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // location_code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parent_location_code
                cursor.getInt(offset + 3), // location_type
                cursor.getInt(offset + 4), // location_state
                cursor.getInt(offset + 5) // is_system
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PdaLocation entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload.
        entity.setDept_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocation_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent_location_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation_type(cursor.getInt(offset + 3));
        entity.setLocation_state(cursor.getInt(offset + 4));
        entity.setIs_system(cursor.getInt(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(PdaLocation entity, long rowId) {
        // The insert's rowId is dropped, since there is no key field to hold it.
        return null;
    }

    @Override
    public Void getKey(PdaLocation entity) {
        return null;
    }

    @Override
    public boolean hasKey(PdaLocation entity) {
        // Always false, which matches getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
