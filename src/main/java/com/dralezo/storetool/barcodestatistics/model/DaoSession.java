/*
 * Holds the greenDAO session for the barcode table. The constructor clones the shared config for
 * GoodsBarcodeTableDao, gives the clone an identity scope of the requested type, builds the DAO on
 * it and registers it for GoodsBarcodeTable, so generic session calls reach that DAO.
 */
package com.dralezo.storetool.barcodestatistics.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsBarcodeTableDaoConfig;

    private final GoodsBarcodeTableDao goodsBarcodeTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing the config held in
        // the map.
        goodsBarcodeTableDaoConfig = daoConfigMap.get(GoodsBarcodeTableDao.class).clone();
        goodsBarcodeTableDaoConfig.initIdentityScope(type);

        goodsBarcodeTableDao = new GoodsBarcodeTableDao(goodsBarcodeTableDaoConfig, this);

        registerDao(GoodsBarcodeTable.class, goodsBarcodeTableDao);
    }
    
    public void clear() {
        // Only drops cached entities from the identity scope; database rows are untouched.
        goodsBarcodeTableDaoConfig.clearIdentityScope();
    }

    public GoodsBarcodeTableDao getGoodsBarcodeTableDao() {
        return goodsBarcodeTableDao;
    }

}
