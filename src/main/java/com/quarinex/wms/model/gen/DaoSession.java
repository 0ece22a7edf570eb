/*
 * Gives one unit of work its own set of the nine DAOs over a shared database. The constructor
 * copies each DAO config from the map DaoMaster built and gives the copy an identity scope of the
 * requested type. It then builds the DAO from that copy with this session and registers the DAO
 * under its entity class so the generic session methods can find it. Because the configs are
 * copies, each session keeps its own entity cache while the master's configs stay untouched. clear
 * empties those caches, and the getters hand out the same DAO instances for the whole session.
 */
package com.quarinex.wms.model.gen;

import com.quarinex.wms.model.offline.DispatchDiffModel;
import com.quarinex.wms.model.offline.SkuModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.model.response.CcTaskGroupBean;
import com.quarinex.wms.model.response.CcTaskListBean;
import com.quarinex.wms.model.response.RepTaskGroupBean;
import com.quarinex.wms.model.response.RepTaskListBean;
import com.quarinex.wms.model.response.TaskGroupBean;
import com.quarinex.wms.model.response.TaskListBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each holds the identity scope its DAO caches entities in, which
     * clear empties.
     */
    private final DaoConfig ccTaskGroupBeanDaoConfig;
    private final DaoConfig taskGroupBeanDaoConfig;
    private final DaoConfig ccTaskListBeanDaoConfig;
    private final DaoConfig repTaskGroupBeanDaoConfig;
    private final DaoConfig repTaskListBeanDaoConfig;
    private final DaoConfig taskListBeanDaoConfig;
    private final DaoConfig storeCartonModelDaoConfig;
    private final DaoConfig skuModelDaoConfig;
    private final DaoConfig dispatchDiffModelDaoConfig;

    /**
     * Built once in the constructor and returned by the getters; each is bound to this session and
     * to the matching config above.
     */
    private final CcTaskGroupBeanDao ccTaskGroupBeanDao;
    private final TaskGroupBeanDao taskGroupBeanDao;
    private final CcTaskListBeanDao ccTaskListBeanDao;
    private final RepTaskGroupBeanDao repTaskGroupBeanDao;
    private final RepTaskListBeanDao repTaskListBeanDao;
    private final TaskListBeanDao taskListBeanDao;
    private final StoreCartonModelDao storeCartonModelDao;
    private final SkuModelDao skuModelDao;
    private final DispatchDiffModelDao dispatchDiffModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config. A map without
        // this DAO class makes get return null and the clone call throw NullPointerException.
        ccTaskGroupBeanDaoConfig = daoConfigMap.get(CcTaskGroupBeanDao.class).clone();
        ccTaskGroupBeanDaoConfig.initIdentityScope(type);

        taskGroupBeanDaoConfig = daoConfigMap.get(TaskGroupBeanDao.class).clone();
        taskGroupBeanDaoConfig.initIdentityScope(type);

        ccTaskListBeanDaoConfig = daoConfigMap.get(CcTaskListBeanDao.class).clone();
        ccTaskListBeanDaoConfig.initIdentityScope(type);

        repTaskGroupBeanDaoConfig = daoConfigMap.get(RepTaskGroupBeanDao.class).clone();
        repTaskGroupBeanDaoConfig.initIdentityScope(type);

        repTaskListBeanDaoConfig = daoConfigMap.get(RepTaskListBeanDao.class).clone();
        repTaskListBeanDaoConfig.initIdentityScope(type);

        taskListBeanDaoConfig = daoConfigMap.get(TaskListBeanDao.class).clone();
        taskListBeanDaoConfig.initIdentityScope(type);

        storeCartonModelDaoConfig = daoConfigMap.get(StoreCartonModelDao.class).clone();
        storeCartonModelDaoConfig.initIdentityScope(type);

        skuModelDaoConfig = daoConfigMap.get(SkuModelDao.class).clone();
        skuModelDaoConfig.initIdentityScope(type);

        dispatchDiffModelDaoConfig = daoConfigMap.get(DispatchDiffModelDao.class).clone();
        dispatchDiffModelDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its entity cache from the config it is given.
        ccTaskGroupBeanDao = new CcTaskGroupBeanDao(ccTaskGroupBeanDaoConfig, this);
        taskGroupBeanDao = new TaskGroupBeanDao(taskGroupBeanDaoConfig, this);
        ccTaskListBeanDao = new CcTaskListBeanDao(ccTaskListBeanDaoConfig, this);
        repTaskGroupBeanDao = new RepTaskGroupBeanDao(repTaskGroupBeanDaoConfig, this);
        repTaskListBeanDao = new RepTaskListBeanDao(repTaskListBeanDaoConfig, this);
        taskListBeanDao = new TaskListBeanDao(taskListBeanDaoConfig, this);
        storeCartonModelDao = new StoreCartonModelDao(storeCartonModelDaoConfig, this);
        skuModelDao = new SkuModelDao(skuModelDaoConfig, this);
        dispatchDiffModelDao = new DispatchDiffModelDao(dispatchDiffModelDaoConfig, this);

        // Keys each DAO by entity class, which the inherited insert, load and delete methods use
        // to pick the DAO from an entity's class.
        registerDao(CcTaskGroupBean.class, ccTaskGroupBeanDao);
        registerDao(TaskGroupBean.class, taskGroupBeanDao);
        registerDao(CcTaskListBean.class, ccTaskListBeanDao);
        registerDao(RepTaskGroupBean.class, repTaskGroupBeanDao);
        registerDao(RepTaskListBean.class, repTaskListBeanDao);
        registerDao(TaskListBean.class, taskListBeanDao);
        registerDao(StoreCartonModel.class, storeCartonModelDao);
        registerDao(SkuModel.class, skuModelDao);
        registerDao(DispatchDiffModel.class, dispatchDiffModelDao);
    }
    
    /**
     * Empties the cached entities of all nine identity scopes, so later loads read rows from the
     * database again instead of returning earlier instances; rows in the database are untouched.
     */
    public void clear() {
        ccTaskGroupBeanDaoConfig.clearIdentityScope();
        taskGroupBeanDaoConfig.clearIdentityScope();
        ccTaskListBeanDaoConfig.clearIdentityScope();
        repTaskGroupBeanDaoConfig.clearIdentityScope();
        repTaskListBeanDaoConfig.clearIdentityScope();
        taskListBeanDaoConfig.clearIdentityScope();
        storeCartonModelDaoConfig.clearIdentityScope();
        skuModelDaoConfig.clearIdentityScope();
        dispatchDiffModelDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance for the session's lifetime, sharing this session's entity cache.
     */
    public CcTaskGroupBeanDao getCcTaskGroupBeanDao() {
        return ccTaskGroupBeanDao;
    }

    public TaskGroupBeanDao getTaskGroupBeanDao() {
        return taskGroupBeanDao;
    }

    public CcTaskListBeanDao getCcTaskListBeanDao() {
        return ccTaskListBeanDao;
    }

    public RepTaskGroupBeanDao getRepTaskGroupBeanDao() {
        return repTaskGroupBeanDao;
    }

    public RepTaskListBeanDao getRepTaskListBeanDao() {
        return repTaskListBeanDao;
    }

    public TaskListBeanDao getTaskListBeanDao() {
        return taskListBeanDao;
    }

    public StoreCartonModelDao getStoreCartonModelDao() {
        return storeCartonModelDao;
    }

    public SkuModelDao getSkuModelDao() {
        return skuModelDao;
    }

    public DispatchDiffModelDao getDispatchDiffModelDao() {
        return dispatchDiffModelDao;
    }

}
