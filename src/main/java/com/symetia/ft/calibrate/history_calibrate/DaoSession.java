/*
 * Builds the greenDAO session for the connection-history table. The constructor clones the
 * DaoConfig registered for DeviceConnectHistoryEntityDao and gives the clone an identity scope of
 * the requested type. It then creates the DAO over that config and registers it for
 * DeviceConnectHistoryEntity, so session-level calls on that class reach it. clear() empties the
 * identity scope, so later loads read rows again instead of returning cached instances.
 */
package com.symetia.ft.calibrate.history_calibrate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// Written by hand in the form greenDAO's generator gives for DeviceConnectHistoryEntity
// (the generator is not run in this build); keep it in step with the entity.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deviceConnectHistoryEntityDaoConfig;

    private final DeviceConnectHistoryEntityDao deviceConnectHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map has no entry for the DAO class, get returns null and the clone call
        // throws a NullPointerException here.
        deviceConnectHistoryEntityDaoConfig = daoConfigMap.get(DeviceConnectHistoryEntityDao.class).clone();
        deviceConnectHistoryEntityDaoConfig.initIdentityScope(type);

        deviceConnectHistoryEntityDao = new DeviceConnectHistoryEntityDao(deviceConnectHistoryEntityDaoConfig, this);

        registerDao(DeviceConnectHistoryEntity.class, deviceConnectHistoryEntityDao);
    }
    
    public void clear() {
        deviceConnectHistoryEntityDaoConfig.clearIdentityScope();
    }

    public DeviceConnectHistoryEntityDao getDeviceConnectHistoryEntityDao() {
        return deviceConnectHistoryEntityDao;
    }

}
