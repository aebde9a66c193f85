/*
 * Creates and owns the single CachedPacketDao for one database session. It builds the DAO from a
 * copy of the shared config, so this session gets its own identity scope. registerDao makes the
 * DAO reachable through the generic session API by entity class.
 */
package com.nd.sdp.im.transportlayer.cache.greenGen;

import com.nd.sdp.im.transportlayer.cache.bean.CachedPacket;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the packet cache's DAO for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cachedPacketDaoConfig;

    private final CachedPacketDao cachedPacketDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so initIdentityScope does not change the shared
        // instance in the map; a missing CachedPacketDao entry would throw a NullPointerException
        // here.
        cachedPacketDaoConfig = daoConfigMap.get(CachedPacketDao.class).clone();
        cachedPacketDaoConfig.initIdentityScope(type);

        cachedPacketDao = new CachedPacketDao(cachedPacketDaoConfig, this);

        registerDao(CachedPacket.class, cachedPacketDao);
    }
    
    public void clear() {
        // Empties the identity cache, so later loads build new CachedPacket objects instead of
        // returning ones held from before.
        cachedPacketDaoConfig.getIdentityScope().clear();
    }

    public CachedPacketDao getCachedPacketDao() {
        return cachedPacketDao;
    }

}
