/*
 * Maps TaskListBean objects to rows of one forty-column SQLite table and back, extending the
 * greenDAO AbstractDao base class that drives inserts, updates, loads and queries. Properties
 * gives each field an ordinal, and createTable lays out the columns in that same order. The two
 * bindValues methods write an entity into statement slots numbered ordinal plus one, and the two
 * readEntity methods read cursor columns at offset plus ordinal. That shared order ties the
 * members together, so adding, removing or moving a column means changing all of these places at
 * once. The key is the long taskSysNo, stored in the _id column.
 */
package com.quarinex.wms.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quarinex.wms.model.response.TaskListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_LIST_BEAN".
 */
public class TaskListBeanDao extends AbstractDao<TaskListBean, Long> {

    /**
     * Table name read by the base class; createTable and dropTable spell the same name as a
     * literal rather than reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "TASK_LIST_BEAN";

    /**
     * Properties of entity TaskListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only entry with the primary-key flag set; it maps taskSysNo to _id,
         * which readKey, getKey and updateKeyAfterInsert all rely on. These constants can be
         * passed to query builders, for example Properties.TaskStatus.eq(value), to build
         * conditions without typing column names by hand.
         */
        public final static Property TaskSysNo = new Property(0, long.class, "taskSysNo", true, "_id");
        /**
         * String properties such as this one map to nullable TEXT columns; bindValues leaves their
         * slot NULL when the getter returns null, and the readers turn NULL back into null.
         */
        public final static Property TaskNo = new Property(1, String.class, "taskNo", false, "TASK_NO");
        public final static Property TaskGroupSysNo = new Property(2, long.class, "taskGroupSysNo", false, "TASK_GROUP_SYS_NO");
        public final static Property TaskGroupNo = new Property(3, String.class, "taskGroupNo", false, "TASK_GROUP_NO");
        /**
         * int and long properties map to INTEGER NOT NULL columns, since a primitive field has no
         * null to store; bindValues always binds them and the readers never test them for NULL.
         */
        public final static Property SourceType = new Property(4, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property WaveNo = new Property(5, String.class, "waveNo", false, "WAVE_NO");
        public final static Property ToLocationNo = new Property(6, String.class, "toLocationNo", false, "TO_LOCATION_NO");
        public final static Property FromLocationNo = new Property(7, String.class, "fromLocationNo", false, "FROM_LOCATION_NO");
        public final static Property HubType = new Property(8, int.class, "hubType", false, "HUB_TYPE");
        public final static Property CarrierId = new Property(9, String.class, "carrierId", false, "CARRIER_ID");
        public final static Property CarrierName = new Property(10, String.class, "carrierName", false, "CARRIER_NAME");
        public final static Property SkuCode = new Property(11, String.class, "skuCode", false, "SKU_CODE");
        public final static Property SkuName = new Property(12, String.class, "skuName", false, "SKU_NAME");
        public final static Property VendorCode = new Property(13, String.class, "vendorCode", false, "VENDOR_CODE");
        public final static Property VendorName = new Property(14, String.class, "vendorName", false, "VENDOR_NAME");
        public final static Property ShopNo = new Property(15, String.class, "shopNo", false, "SHOP_NO");
        public final static Property ShopName = new Property(16, String.class, "shopName", false, "SHOP_NAME");
        public final static Property QtyOrdered = new Property(17, int.class, "qtyOrdered", false, "QTY_ORDERED");
        public final static Property QtyPicked = new Property(18, int.class, "qtyPicked", false, "QTY_PICKED");
        public final static Property IdType = new Property(19, int.class, "idType", false, "ID_TYPE");
        public final static Property IQtyOrdered = new Property(20, int.class, "iQtyOrdered", false, "I_QTY_ORDERED");
        public final static Property IQtyPicked = new Property(21, int.class, "iQtyPicked", false, "I_QTY_PICKED");
        public final static Property ToWhNo = new Property(22, String.class, "toWhNo", false, "TO_WH_NO");
        public final static Property ToWhName = new Property(23, String.class, "toWhName", false, "TO_WH_NAME");
        public final static Property DispatchNo = new Property(24, String.class, "dispatchNo", false, "DISPATCH_NO");
        public final static Property WhNo = new Property(25, String.class, "whNo", false, "WH_NO");
        public final static Property WhName = new Property(26, String.class, "whName", false, "WH_NAME");
        public final static Property CompanyNo = new Property(27, String.class, "companyNo", false, "COMPANY_NO");
        public final static Property CompanyName = new Property(28, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property FromLotNo = new Property(29, String.class, "fromLotNo", false, "FROM_LOT_NO");
        public final static Property ToLotNo = new Property(30, String.class, "toLotNo", false, "TO_LOT_NO");
        public final static Property FromLpnNo = new Property(31, String.class, "fromLpnNo", false, "FROM_LPN_NO");
        public final static Property ToLpnNo = new Property(32, String.class, "toLpnNo", false, "TO_LPN_NO");
        public final static Property PackRate = new Property(33, int.class, "packRate", false, "PACK_RATE");
        public final static Property BoxNoList = new Property(34, String.class, "boxNoList", false, "BOX_NO_LIST");
        /**
         * BoxNoList and BoxNoListStr are two separate String properties with their own TEXT
         * columns; this DAO stores each as given and derives neither from the other.
         */
        public final static Property BoxNoListStr = new Property(35, String.class, "boxNoListStr", false, "BOX_NO_LIST_STR");
        public final static Property TaskStatus = new Property(36, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property TaskIndex = new Property(37, int.class, "taskIndex", false, "TASK_INDEX");
        public final static Property BarCode = new Property(38, String.class, "barCode", false, "BAR_CODE");
        /**
         * The last ordinal is 39, so there are forty columns: the highest statement slot is 40 and
         * the highest cursor column read is offset plus 39.
         */
        public final static Property SkuPdNo = new Property(39, String.class, "skuPdNo", false, "SKU_PD_NO");
    }

    /**
     * Builds a DAO with no session, handing the table configuration straight to AbstractDao.
     */
    public TaskListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO that AbstractDao ties to the given DaoSession as well as the configuration.
     */
    public TaskListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TASK_LIST_BEAN"
        // (...), so running it against a database that already has the table leaves that table
        // untouched; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted on each line, because the
        // bind slots and cursor offsets are counted from that order. _id is declared INTEGER
        // PRIMARY KEY, which makes it the SQLite rowid alias, so the value stored there is the one
        // an insert reports as the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: taskSysNo
                "\"TASK_NO\" TEXT," + // 1: taskNo
                "\"TASK_GROUP_SYS_NO\" INTEGER NOT NULL ," + // 2: taskGroupSysNo
                "\"TASK_GROUP_NO\" TEXT," + // 3: taskGroupNo
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 4: sourceType
                "\"WAVE_NO\" TEXT," + // 5: waveNo
                "\"TO_LOCATION_NO\" TEXT," + // 6: toLocationNo
                "\"FROM_LOCATION_NO\" TEXT," + // 7: fromLocationNo
                "\"HUB_TYPE\" INTEGER NOT NULL ," + // 8: hubType
                "\"CARRIER_ID\" TEXT," + // 9: carrierId
                "\"CARRIER_NAME\" TEXT," + // 10: carrierName
                "\"SKU_CODE\" TEXT," + // 11: skuCode
                "\"SKU_NAME\" TEXT," + // 12: skuName
                "\"VENDOR_CODE\" TEXT," + // 13: vendorCode
                "\"VENDOR_NAME\" TEXT," + // 14: vendorName
                "\"SHOP_NO\" TEXT," + // 15: shopNo
                "\"SHOP_NAME\" TEXT," + // 16: shopName
                "\"QTY_ORDERED\" INTEGER NOT NULL ," + // 17: qtyOrdered
                "\"QTY_PICKED\" INTEGER NOT NULL ," + // 18: qtyPicked
                "\"ID_TYPE\" INTEGER NOT NULL ," + // 19: idType
                "\"I_QTY_ORDERED\" INTEGER NOT NULL ," + // 20: iQtyOrdered
                "\"I_QTY_PICKED\" INTEGER NOT NULL ," + // 21: iQtyPicked
                "\"TO_WH_NO\" TEXT," + // 22: toWhNo
                "\"TO_WH_NAME\" TEXT," + // 23: toWhName
                "\"DISPATCH_NO\" TEXT," + // 24: dispatchNo
                "\"WH_NO\" TEXT," + // 25: whNo
                "\"WH_NAME\" TEXT," + // 26: whName
                "\"COMPANY_NO\" TEXT," + // 27: companyNo
                "\"COMPANY_NAME\" TEXT," + // 28: companyName
                "\"FROM_LOT_NO\" TEXT," + // 29: fromLotNo
                "\"TO_LOT_NO\" TEXT," + // 30: toLotNo
                "\"FROM_LPN_NO\" TEXT," + // 31: fromLpnNo
                "\"TO_LPN_NO\" TEXT," + // 32: toLpnNo
                "\"PACK_RATE\" INTEGER NOT NULL ," + // 33: packRate
                "\"BOX_NO_LIST\" TEXT," + // 34: boxNoList
                "\"BOX_NO_LIST_STR\" TEXT," + // 35: boxNoListStr
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 36: taskStatus
                "\"TASK_INDEX\" INTEGER NOT NULL ," + // 37: taskIndex
                "\"BAR_CODE\" TEXT," + // 38: barCode
                "\"SKU_PD_NO\" TEXT);"); // 39: skuPdNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "TASK_LIST_BEAN" and does
        // nothing when the table is missing; with false, a missing table makes execSQL fail.
        // Either way, every row in the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of entity into a prepared statement for the greenDAO Database
     * abstraction, slot n holding the property of ordinal n minus 1; for example skuPdNo, ordinal
     * 39, goes to slot 40. The SQLiteStatement overload below binds the same values to the same
     * slots and must stay identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskListBean entity) {
        // Clearing first resets every slot to NULL, which the skipped null strings depend on; a
        // statement can be reused for many entities, and without this a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
        // The key is a primitive long, so it is always bound and never left NULL; SQLite then
        // stores that exact value in _id, including 0, rather than choosing a new row id itself.
        stmt.bindLong(1, entity.getTaskSysNo());
 
        // Each nullable string follows the same pattern: it is bound only when non-null, and
        // otherwise the cleared slot stays NULL. An empty string is non-null and is stored as
        // empty TEXT.
        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(2, taskNo);
        }
        // taskGroupSysNo is a long like the key but an ordinary NOT NULL column; createTable
        // declares no reference from it to any other table.
        stmt.bindLong(3, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(4, taskGroupNo);
        }
        // int fields are widened to long by bindLong; every int value fits, so none is truncated.
        stmt.bindLong(5, entity.getSourceType());
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(6, waveNo);
        }
 
        String toLocationNo = entity.getToLocationNo();
        if (toLocationNo != null) {
            stmt.bindString(7, toLocationNo);
        }
 
        String fromLocationNo = entity.getFromLocationNo();
        if (fromLocationNo != null) {
            stmt.bindString(8, fromLocationNo);
        }
        stmt.bindLong(9, entity.getHubType());
 
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(10, carrierId);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(11, carrierName);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(12, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(13, skuName);
        }
 
        String vendorCode = entity.getVendorCode();
        if (vendorCode != null) {
            stmt.bindString(14, vendorCode);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(15, vendorName);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(16, shopNo);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(17, shopName);
        }
        // Five int fields in a row, slots 18 to 22 for ordinals 17 to 21, all bound
        // unconditionally because their columns are NOT NULL.
        stmt.bindLong(18, entity.getQtyOrdered());
        stmt.bindLong(19, entity.getQtyPicked());
        stmt.bindLong(20, entity.getIdType());
        stmt.bindLong(21, entity.getIQtyOrdered());
        stmt.bindLong(22, entity.getIQtyPicked());
 
        String toWhNo = entity.getToWhNo();
        if (toWhNo != null) {
            stmt.bindString(23, toWhNo);
        }
 
        String toWhName = entity.getToWhName();
        if (toWhName != null) {
            stmt.bindString(24, toWhName);
        }
 
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(25, dispatchNo);
        }
 
        String whNo = entity.getWhNo();
        if (whNo != null) {
            stmt.bindString(26, whNo);
        }
 
        String whName = entity.getWhName();
        if (whName != null) {
            stmt.bindString(27, whName);
        }
 
        String companyNo = entity.getCompanyNo();
        if (companyNo != null) {
            stmt.bindString(28, companyNo);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(29, companyName);
        }
 
        String fromLotNo = entity.getFromLotNo();
        if (fromLotNo != null) {
            stmt.bindString(30, fromLotNo);
        }
 
        String toLotNo = entity.getToLotNo();
        if (toLotNo != null) {
            stmt.bindString(31, toLotNo);
        }
 
        String fromLpnNo = entity.getFromLpnNo();
        if (fromLpnNo != null) {
            stmt.bindString(32, fromLpnNo);
        }
 
        String toLpnNo = entity.getToLpnNo();
        if (toLpnNo != null) {
            stmt.bindString(33, toLpnNo);
        }
        // packRate, ordinal 33, sits between two runs of strings, so its slot 34 is easy to
        // misnumber when a column is inserted nearby; any column inserted earlier shifts every
        // later slot by one.
        stmt.bindLong(34, entity.getPackRate());
 
        String boxNoList = entity.getBoxNoList();
        if (boxNoList != null) {
            stmt.bindString(35, boxNoList);
        }
 
        String boxNoListStr = entity.getBoxNoListStr();
        if (boxNoListStr != null) {
            stmt.bindString(36, boxNoListStr);
        }
        // taskStatus and taskIndex are stored as whatever int the entity holds; this DAO places no
        // limit on their range.
        stmt.bindLong(37, entity.getTaskStatus());
        stmt.bindLong(38, entity.getTaskIndex());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(39, barCode);
        }
 
        // skuPdNo closes the list at slot 40, matching the last column in createTable and cursor
        // column offset plus 39 in the readers.
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(40, skuPdNo);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement. Both
     * paths must write identical rows, so any change to one belongs in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskListBean entity) {
        // Reset for the same reason as in the other overload: skipped null strings rely on their
        // slots already being NULL, even when this statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTaskSysNo());
 
        String taskNo = entity.getTaskNo();
        if (taskNo != null) {
            stmt.bindString(2, taskNo);
        }
        stmt.bindLong(3, entity.getTaskGroupSysNo());
 
        String taskGroupNo = entity.getTaskGroupNo();
        if (taskGroupNo != null) {
            stmt.bindString(4, taskGroupNo);
        }
        stmt.bindLong(5, entity.getSourceType());
 
        String waveNo = entity.getWaveNo();
        if (waveNo != null) {
            stmt.bindString(6, waveNo);
        }
 
        String toLocationNo = entity.getToLocationNo();
        if (toLocationNo != null) {
            stmt.bindString(7, toLocationNo);
        }
 
        String fromLocationNo = entity.getFromLocationNo();
        if (fromLocationNo != null) {
            stmt.bindString(8, fromLocationNo);
        }
        stmt.bindLong(9, entity.getHubType());
 
        String carrierId = entity.getCarrierId();
        if (carrierId != null) {
            stmt.bindString(10, carrierId);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(11, carrierName);
        }
 
        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(12, skuCode);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(13, skuName);
        }
 
        String vendorCode = entity.getVendorCode();
        if (vendorCode != null) {
            stmt.bindString(14, vendorCode);
        }
 
        String vendorName = entity.getVendorName();
        if (vendorName != null) {
            stmt.bindString(15, vendorName);
        }
 
        String shopNo = entity.getShopNo();
        if (shopNo != null) {
            stmt.bindString(16, shopNo);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(17, shopName);
        }
        stmt.bindLong(18, entity.getQtyOrdered());
        stmt.bindLong(19, entity.getQtyPicked());
        stmt.bindLong(20, entity.getIdType());
        stmt.bindLong(21, entity.getIQtyOrdered());
        stmt.bindLong(22, entity.getIQtyPicked());
 
        String toWhNo = entity.getToWhNo();
        if (toWhNo != null) {
            stmt.bindString(23, toWhNo);
        }
 
        String toWhName = entity.getToWhName();
        if (toWhName != null) {
            stmt.bindString(24, toWhName);
        }
 
        String dispatchNo = entity.getDispatchNo();
        if (dispatchNo != null) {
            stmt.bindString(25, dispatchNo);
        }
 
        String whNo = entity.getWhNo();
        if (whNo != null) {
            stmt.bindString(26, whNo);
        }
 
        String whName = entity.getWhName();
        if (whName != null) {
            stmt.bindString(27, whName);
        }
 
        String companyNo = entity.getCompanyNo();
        if (companyNo != null) {
            stmt.bindString(28, companyNo);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(29, companyName);
        }
 
        String fromLotNo = entity.getFromLotNo();
        if (fromLotNo != null) {
            stmt.bindString(30, fromLotNo);
        }
 
        String toLotNo = entity.getToLotNo();
        if (toLotNo != null) {
            stmt.bindString(31, toLotNo);
        }
 
        String fromLpnNo = entity.getFromLpnNo();
        if (fromLpnNo != null) {
            stmt.bindString(32, fromLpnNo);
        }
 
        String toLpnNo = entity.getToLpnNo();
        if (toLpnNo != null) {
            stmt.bindString(33, toLpnNo);
        }
        stmt.bindLong(34, entity.getPackRate());
 
        String boxNoList = entity.getBoxNoList();
        if (boxNoList != null) {
            stmt.bindString(35, boxNoList);
        }
 
        String boxNoListStr = entity.getBoxNoListStr();
        if (boxNoListStr != null) {
            stmt.bindString(36, boxNoListStr);
        }
        stmt.bindLong(37, entity.getTaskStatus());
        stmt.bindLong(38, entity.getTaskIndex());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(39, barCode);
        }
 
        String skuPdNo = entity.getSkuPdNo();
        if (skuPdNo != null) {
            stmt.bindString(40, skuPdNo);
        }
    }

    /**
     * Returns just the key, read from column offset and boxed as a Long, without building an
     * entity; offset is where this table's columns begin in the cursor, 0 for a plain query on
     * this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the current cursor row, taking column offset plus ordinal for each
     * constructor argument; with offset 5, for instance, taskNo comes from column 6. The
     * constructor is positional and many neighbouring arguments share a type, so swapping two
     * string columns here would still compile and silently put values into the wrong fields.
     */
    @Override
    public TaskListBean readEntity(Cursor cursor, int offset) {
        // Each nullable string is checked with isNull so that a SQL NULL becomes a Java null;
        // primitive columns are read directly, relying on their NOT NULL declaration.
        TaskListBean entity = new TaskListBean( //
            cursor.getLong(offset + 0), // taskSysNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskNo
            cursor.getLong(offset + 2), // taskGroupSysNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskGroupNo
            cursor.getInt(offset + 4), // sourceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // waveNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toLocationNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromLocationNo
            cursor.getInt(offset + 8), // hubType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // carrierId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carrierName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // skuCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // skuName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vendorCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // vendorName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shopNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shopName
            cursor.getInt(offset + 17), // qtyOrdered
            cursor.getInt(offset + 18), // qtyPicked
            cursor.getInt(offset + 19), // idType
            cursor.getInt(offset + 20), // iQtyOrdered
            cursor.getInt(offset + 21), // iQtyPicked
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // toWhNo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // toWhName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // dispatchNo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // whNo
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // whName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // companyNo
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // companyName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // fromLotNo
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // toLotNo
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // fromLpnNo
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // toLpnNo
            cursor.getInt(offset + 33), // packRate
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // boxNoList
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // boxNoListStr
            cursor.getInt(offset + 36), // taskStatus
            cursor.getInt(offset + 37), // taskIndex
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // barCode
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39) // skuPdNo
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor row through its setters, using the same offsets
     * as the constructor-based reader, so both readers give equal field values for the same row
     * and an entity object can be refreshed in place instead of replaced.
     */
    @Override
    public void readEntity(Cursor cursor, TaskListBean entity, int offset) {
        // The key is overwritten as well, so after this call the entity carries the key of the row
        // just read, not whatever it held before.
        entity.setTaskSysNo(cursor.getLong(offset + 0));
        entity.setTaskNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskGroupSysNo(cursor.getLong(offset + 2));
        entity.setTaskGroupNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSourceType(cursor.getInt(offset + 4));
        entity.setWaveNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToLocationNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromLocationNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHubType(cursor.getInt(offset + 8));
        entity.setCarrierId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCarrierName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSkuCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSkuName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVendorCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVendorName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShopNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShopName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setQtyOrdered(cursor.getInt(offset + 17));
        entity.setQtyPicked(cursor.getInt(offset + 18));
        entity.setIdType(cursor.getInt(offset + 19));
        entity.setIQtyOrdered(cursor.getInt(offset + 20));
        entity.setIQtyPicked(cursor.getInt(offset + 21));
        entity.setToWhNo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setToWhName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDispatchNo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWhNo(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWhName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCompanyNo(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCompanyName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFromLotNo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setToLotNo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFromLpnNo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setToLpnNo(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPackRate(cursor.getInt(offset + 33));
        entity.setBoxNoList(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBoxNoListStr(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTaskStatus(cursor.getInt(offset + 36));
        entity.setTaskIndex(cursor.getInt(offset + 37));
        entity.setBarCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // The last column read is offset plus 39, matching ordinal 39 and bind slot 40.
        entity.setSkuPdNo(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
     }
    
    /**
     * Receives the row id SQLite reported for an insert, writes it back into taskSysNo and returns
     * it as the key. Because _id is the rowid alias and the key was bound explicitly, an entity
     * inserted with taskSysNo 42 gets row id 42 and keeps 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TaskListBean entity, long rowId) {
        entity.setTaskSysNo(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskListBean entity) {
        // A null entity gives a null key; any other entity gives its taskSysNo boxed, which is
        // never null, so every non-null entity counts as keyed, including one whose taskSysNo is
        // 0.
        if(entity != null) {
            return entity.getTaskSysNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskListBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true marks TaskListBean entities as updateable to AbstractDao, in line with the
     * setters that updateKeyAfterInsert and the in-place readEntity call.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
