package com.nd.sdp.android.todosdk.dao;

import android.content.Context;

import com.nd.sdp.android.todosdk.EnvironmentConfig;
import com.nd.sdp.android.todosdk.dao.db.greenGen.DaoMaster;
import com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The to-do SDK's data access: the server's base URL and the local database of the signed-in user
 * (one database a user, "todo_<uid>.db", reopened when the app's context changes).
 */
public final class TDLDaoSingleton {

    private static final TDLDaoSingleton INSTANCE = new TDLDaoSingleton();

    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mDbHelper;
    private long mDbUid = -1;
    private Context mDbContext;

    private TDLDaoSingleton() {
    }

    public static TDLDaoSingleton getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return EnvironmentConfig.getTodolistUrl();
    }

    /** The session of the given user's database, opened (and its tables made) on first use. */
    public synchronized DaoSession getDaoSession(long uid) {
        Context context = AppFactory.instance().getApplicationContext();
        if (mDaoSession == null || mDbUid != uid || mDbContext != context) {
            if (mDbHelper != null) {
                mDbHelper.close();
            }
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "todo_" + uid + ".db");
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
            mDbHelper = helper;
            mDbUid = uid;
            mDbContext = context;
        }
        return mDaoSession;
    }
}
