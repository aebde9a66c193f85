/*
 * Reads and changes one user's to-do settings and agents, stored in the database of the signed-in
 * owner. Settings live in one row that the first read or write creates with defaults, and every
 * getter reads that row from the database again. The update observables run nothing until
 * subscribed; they first send the change through UserDao and only then write it locally, so a
 * failed request leaves local data as it was.
 */
package com.nd.sdp.android.todosdk.role;

import com.nd.sdp.android.todosdk.dao.TDLDaoSingleton;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseAgent;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseUser;
import com.nd.sdp.android.todosdk.dao.db.greenGen.BaseAgentDao;
import com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession;
import com.nd.sdp.android.todosdk.dao.http.UserDao;
import com.nd.sdp.android.todosdk.enumConst.TDLSortType;
import com.nd.sdp.android.todosdk.params.ModifyConfigParams;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * A user of the to-do list, with their settings (default task duration in days, list order) and
 * agents, kept in the signed-in user's database.
 */
public class TDLUser {

    /** A new user's default task duration, in days. */
    public static final int DEFAULT_END_TIME = 7;

    /**
     * ownerUid picks the database that holds the rows; uid is the user they describe, and the two
     * may differ.
     */
    private final long ownerUid;
    private final long uid;

    public TDLUser(long ownerUid, long uid) {
        this.ownerUid = ownerUid;
        this.uid = uid;
    }

    private DaoSession session() {
        return TDLDaoSingleton.getInstance().getDaoSession(ownerUid);
    }

    /** The user's settings row, made with the defaults on first use. */
    BaseUser row() {
        // A missing row is inserted with a 7-day duration, UpdateTime order and the user's own uid
        // as current client uid, so later reads find it.
        BaseUser row = session().getBaseUserDao().load(uid);
        if (row == null) {
            row = new BaseUser();
            row.setUid(uid);
            row.setCurrentClientUid(uid);
            row.setEndTime(DEFAULT_END_TIME);
            row.setSortType(TDLSortType.UpdateTime.getValue());
            session().getBaseUserDao().insertOrReplace(row);
        }
        return row;
    }

    public long getUid() {
        return uid;
    }

    /** The default task duration, in days. */
    public int getEndTime() {
        return row().getEndTime();
    }

    public TDLSortType getSortType() {
        return TDLSortType.getType(row().getSortType());
    }

    public long getCurrentClientUid() {
        return row().getCurrentClientUid();
    }

    /**
     * Read, change and write back; creates the row with defaults first if it is absent.
     */
    public void setCurrentClientUid(long clientUid) {
        BaseUser row = row();
        row.setCurrentClientUid(clientUid);
        session().getBaseUserDao().update(row);
    }

    public List<TDLBaseAgent> getMyAgents() {
        List<TDLBaseAgent> agents = new ArrayList<>();
        // Gives an empty list when the user has no agent rows.
        for (BaseAgent agent : session().getBaseAgentDao().queryBuilder()
                .where(BaseAgentDao.Properties.OwnerUid.eq(uid)).list()) {
            agents.add(new TDLBaseAgent(agent.getAgentUid(), agent.getAgentName()));
        }
        return agents;
    }

    /** Adds and removes agents on the server, then here; emits this user. */
    public Observable<TDLUser> getUpdateMyAgentsObservable(final List<Long> added, final List<Long> removed) {
        return Observable.fromCallable(new Callable<TDLUser>() {
            @Override
            public TDLUser call() throws DaoException {
                Map<String, Object> body = new HashMap<>();
                // Both lists must be non-null: the loops below iterate them, and a null one would
                // throw only after the server request was already sent.
                body.put("add", added);
                body.put("remove", removed);
                new UserDao().update(uid, "agents", body);
                BaseAgentDao dao = session().getBaseAgentDao();
                // Deletes without detaching cached entities; the session clear below drops the
                // session cache so later queries read the changed rows.
                for (Long agentUid : removed) {
                    dao.queryBuilder().where(BaseAgentDao.Properties.OwnerUid.eq(uid),
                            BaseAgentDao.Properties.AgentUid.eq(agentUid)).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                }
                for (Long agentUid : added) {
                    // Each new row is built from this user's uid and the agent's uid, with the
                    // other two constructor arguments null.
                    dao.insert(new BaseAgent(null, uid, agentUid, null));
                }
                session().clear();
                return TDLUser.this;
            }
        });
    }

    /** Changes the user's settings on the server (ModifyConfigParams' arguments), then here; emits this user. */
    public Observable<TDLUser> getUpdateUserConfigObservable(final Map<String, Object> arguments) {
        return Observable.fromCallable(new Callable<TDLUser>() {
            @Override
            public TDLUser call() throws DaoException {
                new UserDao().update(uid, "config", arguments);
                BaseUser row = row();
                // Only end_time is mirrored locally, and only when it is a Number: setEndTime(14)
                // sets the row's duration to 14. Other keys reach only the server.
                Object endTime = arguments.get(ModifyConfigParams.KEY_END_TIME);
                if (endTime instanceof Number) {
                    row.setEndTime(((Number) endTime).intValue());
                }
                // The row is written back even when no local field changed.
                session().getBaseUserDao().update(row);
                return TDLUser.this;
            }
        });
    }
}
