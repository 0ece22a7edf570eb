/*
 * Gives each session its own ManualEditInventoryTableDao. It clones the config DaoMaster
 * registered, sets that clone's identity scope, and registers the DAO so the base session's
 * generic calls for ManualEditInventoryTable reach it.
 */
package com.dralezo.storetool.manualeditinventory.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig manualEditInventoryTableDaoConfig;

    private final ManualEditInventoryTableDao manualEditInventoryTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set next belongs to this session alone. The call throws if
        // DaoMaster did not register the DAO class.
        manualEditInventoryTableDaoConfig = daoConfigMap.get(ManualEditInventoryTableDao.class).clone();
        manualEditInventoryTableDaoConfig.initIdentityScope(type);

        manualEditInventoryTableDao = new ManualEditInventoryTableDao(manualEditInventoryTableDaoConfig, this);

        registerDao(ManualEditInventoryTable.class, manualEditInventoryTableDao);
    }

    public ManualEditInventoryTableDao getManualEditInventoryTableDao() {
        return manualEditInventoryTableDao;
    }
}
