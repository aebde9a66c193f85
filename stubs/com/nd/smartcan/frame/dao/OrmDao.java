// Stand-in for the frame's ORM DAO: ORMLite over one app database (orm_dao.db); a subclass names the
// annotated entity and id types, and the entity's table is created on first use.
package com.nd.smartcan.frame.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.ReflectHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrmDao<T, ID> {
    private static Helper helper;
    private static Context helperContext;
    private Dao<T, ID> dao;

    private static final class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            super(context, "orm_dao.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }

    private static synchronized Helper helper() {
        Context context = AppFactory.instance().getApplicationContext();
        if (helper == null || helperContext != context) {
            helper = new Helper(context);
            helperContext = context;
        }
        return helper;
    }

    /** Forgets the database helper (a new app start opens it again). */
    public static synchronized void release() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    @SuppressWarnings("unchecked")
    protected synchronized Dao<T, ID> getDao() throws SQLException {
        if (dao == null || dao.getConnectionSource() != helper().getConnectionSource()) {
            Class<T> type = ReflectHelper.getSuperClassGenericType(getClass(), 0);
            ConnectionSource source = helper().getConnectionSource();
            TableUtils.createTableIfNotExists(source, type);
            dao = DaoManager.createDao(source, type);
        }
        return dao;
    }

    public T queryForId(ID id) {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<T> query(Map<String, Object> fieldValues) {
        try {
            return new ArrayList<>(getDao().queryForFieldValuesArgs(fieldValues));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<T> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean insert(T data) {
        try {
            return getDao().create(data) == 1;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean update(T data) {
        try {
            return getDao().update(data) == 1;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean delete(ID id) {
        try {
            return getDao().deleteById(id) > 0;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public int executeRaw(String sql, String... args) {
        try {
            return getDao().executeRaw(sql, args);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
