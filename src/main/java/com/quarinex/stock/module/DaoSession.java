/*
 * Per-session holder of the eight DAOs. The constructor copies each DAO's shared config from the
 * master's map, gives each copy its own identity scope of the requested type, builds the DAO on it
 * and registers it against its entity class. That registration lets the session's generic calls
 * find the right DAO. clear empties every identity scope without touching the database, and the
 * getters hand out the same DAO instances for the whole life of the session.
 */
package com.quarinex.stock.module;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master's configs; each one holds this session's identity scope,
     * which clear resets.
     */
    private final DaoConfig pdaCountStockDaoConfig;
    private final DaoConfig pdaGoodsDaoConfig;
    private final DaoConfig pdaLocationDaoConfig;
    private final DaoConfig pdaCountTaskDaoConfig;
    private final DaoConfig pdaPackBarCodeDaoConfig;
    private final DaoConfig pdaCountTableDaoConfig;
    private final DaoConfig pdaPeriodCountTableDaoConfig;
    private final DaoConfig pdaPeriodGoodsDaoConfig;

    /**
     * Each is built once in the constructor and returned unchanged by its getter.
     */
    private final PdaCountStockDao pdaCountStockDao;
    private final PdaGoodsDao pdaGoodsDao;
    private final PdaLocationDao pdaLocationDao;
    private final PdaCountTaskDao pdaCountTaskDao;
    private final PdaPackBarCodeDao pdaPackBarCodeDao;
    private final PdaCountTableDao pdaCountTableDao;
    private final PdaPeriodCountTableDao pdaPeriodCountTableDao;
    private final PdaPeriodGoodsDao pdaPeriodGoodsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from the master's config and from
        // other sessions; a class missing from the map would throw here at the clone call.
        pdaCountStockDaoConfig = daoConfigMap.get(PdaCountStockDao.class).clone();
        // Every scope is initialized before any DAO is created below, so each DAO is built on a
        // config that already carries the chosen scope type.
        pdaCountStockDaoConfig.initIdentityScope(type);
        pdaGoodsDaoConfig = daoConfigMap.get(PdaGoodsDao.class).clone();
        pdaGoodsDaoConfig.initIdentityScope(type);
        pdaLocationDaoConfig = daoConfigMap.get(PdaLocationDao.class).clone();
        pdaLocationDaoConfig.initIdentityScope(type);
        pdaCountTaskDaoConfig = daoConfigMap.get(PdaCountTaskDao.class).clone();
        pdaCountTaskDaoConfig.initIdentityScope(type);
        pdaPackBarCodeDaoConfig = daoConfigMap.get(PdaPackBarCodeDao.class).clone();
        pdaPackBarCodeDaoConfig.initIdentityScope(type);
        pdaCountTableDaoConfig = daoConfigMap.get(PdaCountTableDao.class).clone();
        pdaCountTableDaoConfig.initIdentityScope(type);
        pdaPeriodCountTableDaoConfig = daoConfigMap.get(PdaPeriodCountTableDao.class).clone();
        pdaPeriodCountTableDaoConfig.initIdentityScope(type);
        pdaPeriodGoodsDaoConfig = daoConfigMap.get(PdaPeriodGoodsDao.class).clone();
        pdaPeriodGoodsDaoConfig.initIdentityScope(type);
        // DAOs are created only once all eight configs are ready, and each is bound to this
        // session through the second constructor argument.
        pdaCountStockDao = new PdaCountStockDao(pdaCountStockDaoConfig, this);
        pdaGoodsDao = new PdaGoodsDao(pdaGoodsDaoConfig, this);
        pdaLocationDao = new PdaLocationDao(pdaLocationDaoConfig, this);
        pdaCountTaskDao = new PdaCountTaskDao(pdaCountTaskDaoConfig, this);
        pdaPackBarCodeDao = new PdaPackBarCodeDao(pdaPackBarCodeDaoConfig, this);
        pdaCountTableDao = new PdaCountTableDao(pdaCountTableDaoConfig, this);
        pdaPeriodCountTableDao = new PdaPeriodCountTableDao(pdaPeriodCountTableDaoConfig, this);
        pdaPeriodGoodsDao = new PdaPeriodGoodsDao(pdaPeriodGoodsDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods, such as insert or
        // load by entity type, route to the right table; an entity type not registered here cannot
        // go through them.
        registerDao(PdaCountStock.class, pdaCountStockDao);
        registerDao(PdaGoods.class, pdaGoodsDao);
        registerDao(PdaLocation.class, pdaLocationDao);
        registerDao(PdaCountTask.class, pdaCountTaskDao);
        registerDao(PdaPackBarCode.class, pdaPackBarCodeDao);
        registerDao(PdaCountTable.class, pdaCountTableDao);
        registerDao(PdaPeriodCountTable.class, pdaPeriodCountTableDao);
        registerDao(PdaPeriodGoods.class, pdaPeriodGoodsDao);
    }
    
    /**
     * Drops only the cached entity references held in the identity scopes; database rows stay, and
     * later loads build fresh objects.
     */
    public void clear() {
        pdaCountStockDaoConfig.clearIdentityScope();
        pdaGoodsDaoConfig.clearIdentityScope();
        pdaLocationDaoConfig.clearIdentityScope();
        pdaCountTaskDaoConfig.clearIdentityScope();
        pdaPackBarCodeDaoConfig.clearIdentityScope();
        pdaCountTableDaoConfig.clearIdentityScope();
        pdaPeriodCountTableDaoConfig.clearIdentityScope();
        pdaPeriodGoodsDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, bound to this session's identity scope.
     */
    public PdaCountStockDao getPdaCountStockDao() {
        return pdaCountStockDao;
    }

    public PdaGoodsDao getPdaGoodsDao() {
        return pdaGoodsDao;
    }

    public PdaLocationDao getPdaLocationDao() {
        return pdaLocationDao;
    }

    public PdaCountTaskDao getPdaCountTaskDao() {
        return pdaCountTaskDao;
    }

    public PdaPackBarCodeDao getPdaPackBarCodeDao() {
        return pdaPackBarCodeDao;
    }

    public PdaCountTableDao getPdaCountTableDao() {
        return pdaCountTableDao;
    }

    public PdaPeriodCountTableDao getPdaPeriodCountTableDao() {
        return pdaPeriodCountTableDao;
    }

    public PdaPeriodGoodsDao getPdaPeriodGoodsDao() {
        return pdaPeriodGoodsDao;
    }

}
