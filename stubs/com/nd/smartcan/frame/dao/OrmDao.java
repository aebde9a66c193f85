// Stand-in for the frame's ORM DAO: ORMLite through the app's default ORM database
// (OrmHandler.getOrmDatabaseHelper()); a subclass names the annotated entity and id types, and the
// entity's table is created or updated on first use.
package com.nd.smartcan.frame.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.util.List;
import java.util.Map;

public class OrmDao<T, ID> {

    @SuppressWarnings("unchecked")
    protected RuntimeExceptionDao<T, ID> getDao() {
        Class<T> type = ReflectHelper.getSuperClassGenericType(getClass(), 0);
        RuntimeExceptionDao<T, ID> dao = OrmHandler.getOrmDatabaseHelper().registerOrmClass(type);
        if (dao == null) {
            throw new IllegalStateException("not an ORM entity: " + type);
        }
        return dao;
    }

    public T queryForId(ID id) {
        return getDao().queryForId(id);
    }

    public List<T> query(Map<String, Object> fieldValues) {
        return getDao().queryForFieldValuesArgs(fieldValues);
    }

    public List<T> queryAll() {
        return getDao().queryForAll();
    }

    public boolean insert(T data) {
        return getDao().create(data) == 1;
    }

    public boolean update(T data) {
        return getDao().update(data) == 1;
    }

    public boolean delete(ID id) {
        return getDao().deleteById(id) > 0;
    }

    public int executeRaw(String sql, String... args) {
        return getDao().executeRaw(sql, args);
    }
}
