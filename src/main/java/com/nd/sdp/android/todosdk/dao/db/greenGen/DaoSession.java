/*
 * Holds one DAO per entity table for a single session, each built on its own copy of the DaoConfig
 * that DaoMaster registered. The constructor runs in three stages: clone and scope every config,
 * build the DAOs on those configs, then map each entity class to its DAO so AbstractDaoSession's
 * generic entity methods can find the right one. The cloned configs are the state shared between
 * the DAOs and clear(), which empties their identity caches. The getters return the same DAO
 * instances for the session's whole lifetime.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseAgent;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseClient;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseFile;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseReceiverInfo;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseRemind;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseTask;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseUser;
import com.nd.sdp.android.todosdk.dao.db.bean.LastUpdateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's identity scope,
     * which clear() empties.
     */
    private final DaoConfig baseAgentDaoConfig;
    private final DaoConfig baseClientDaoConfig;
    private final DaoConfig baseFileDaoConfig;
    private final DaoConfig baseReceiverInfoDaoConfig;
    private final DaoConfig baseRemindDaoConfig;
    private final DaoConfig baseTaskDaoConfig;
    private final DaoConfig baseUserDaoConfig;
    private final DaoConfig lastUpdateInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same
     * instance.
     */
    private final BaseAgentDao baseAgentDao;
    private final BaseClientDao baseClientDao;
    private final BaseFileDao baseFileDao;
    private final BaseReceiverInfoDao baseReceiverInfoDao;
    private final BaseRemindDao baseRemindDao;
    private final BaseTaskDao baseTaskDao;
    private final BaseUserDao baseUserDao;
    private final LastUpdateInfoDao lastUpdateInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line out of the shared master config,
        // so two sessions do not share cached entities; a DAO class missing from the map throws
        // NullPointerException here.
        baseAgentDaoConfig = daoConfigMap.get(BaseAgentDao.class).clone();
        // The scope type picked in DaoMaster.newSession decides whether this DAO caches the
        // entities it loads.
        baseAgentDaoConfig.initIdentityScope(type);

        baseClientDaoConfig = daoConfigMap.get(BaseClientDao.class).clone();
        baseClientDaoConfig.initIdentityScope(type);

        baseFileDaoConfig = daoConfigMap.get(BaseFileDao.class).clone();
        baseFileDaoConfig.initIdentityScope(type);

        baseReceiverInfoDaoConfig = daoConfigMap.get(BaseReceiverInfoDao.class).clone();
        baseReceiverInfoDaoConfig.initIdentityScope(type);

        baseRemindDaoConfig = daoConfigMap.get(BaseRemindDao.class).clone();
        baseRemindDaoConfig.initIdentityScope(type);

        baseTaskDaoConfig = daoConfigMap.get(BaseTaskDao.class).clone();
        baseTaskDaoConfig.initIdentityScope(type);

        baseUserDaoConfig = daoConfigMap.get(BaseUserDao.class).clone();
        baseUserDaoConfig.initIdentityScope(type);

        lastUpdateInfoDaoConfig = daoConfigMap.get(LastUpdateInfoDao.class).clone();
        lastUpdateInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is scoped, and receive this session so they
        // can reach it.
        baseAgentDao = new BaseAgentDao(baseAgentDaoConfig, this);
        baseClientDao = new BaseClientDao(baseClientDaoConfig, this);
        baseFileDao = new BaseFileDao(baseFileDaoConfig, this);
        baseReceiverInfoDao = new BaseReceiverInfoDao(baseReceiverInfoDaoConfig, this);
        baseRemindDao = new BaseRemindDao(baseRemindDaoConfig, this);
        baseTaskDao = new BaseTaskDao(baseTaskDaoConfig, this);
        baseUserDao = new BaseUserDao(baseUserDaoConfig, this);
        lastUpdateInfoDao = new LastUpdateInfoDao(lastUpdateInfoDaoConfig, this);

        // Keyed by entity class, so a generic call such as inserting a BaseTask is routed to
        // baseTaskDao.
        registerDao(BaseAgent.class, baseAgentDao);
        registerDao(BaseClient.class, baseClientDao);
        registerDao(BaseFile.class, baseFileDao);
        registerDao(BaseReceiverInfo.class, baseReceiverInfoDao);
        registerDao(BaseRemind.class, baseRemindDao);
        registerDao(BaseTask.class, baseTaskDao);
        registerDao(BaseUser.class, baseUserDao);
        registerDao(LastUpdateInfo.class, lastUpdateInfoDao);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Empties only the in-memory entity caches, so later loads read rows from the database again;
     * no table data is deleted.
     */
    public void clear() {
        baseAgentDaoConfig.getIdentityScope().clear();
        baseClientDaoConfig.getIdentityScope().clear();
        baseFileDaoConfig.getIdentityScope().clear();
        baseReceiverInfoDaoConfig.getIdentityScope().clear();
        baseRemindDaoConfig.getIdentityScope().clear();
        baseTaskDaoConfig.getIdentityScope().clear();
        baseUserDaoConfig.getIdentityScope().clear();
        lastUpdateInfoDaoConfig.getIdentityScope().clear();
    }

    public BaseAgentDao getBaseAgentDao() {
        return baseAgentDao;
    }

    public BaseClientDao getBaseClientDao() {
        return baseClientDao;
    }

    public BaseFileDao getBaseFileDao() {
        return baseFileDao;
    }

    public BaseReceiverInfoDao getBaseReceiverInfoDao() {
        return baseReceiverInfoDao;
    }

    public BaseRemindDao getBaseRemindDao() {
        return baseRemindDao;
    }

    public BaseTaskDao getBaseTaskDao() {
        return baseTaskDao;
    }

    public BaseUserDao getBaseUserDao() {
        return baseUserDao;
    }

    public LastUpdateInfoDao getLastUpdateInfoDao() {
        return lastUpdateInfoDao;
    }

}
