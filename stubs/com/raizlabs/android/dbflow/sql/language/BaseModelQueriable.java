// Stand-in for DBFlow's model queriable: a SELECT over one model's table with a where clause, that
// loads one model, all of them, or counts rows. Values always go in as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * Unlike DBFlow, queryList and querySingle ignore the selected columns and run SELECT * with the
 * where clause through the model adapter, and querySingle loads every matching row before keeping
 * the first.
 */
public class BaseModelQueriable<T> {
    private final IProperty[] properties;
    private final Class<T> table;
    private final ConditionGroup where;

    BaseModelQueriable(IProperty[] properties, Class<T> table, ConditionGroup where) {
        this.properties = properties;
        this.table = table;
        this.where = where;
    }

    public Class<T> getTable() {
        return table;
    }

    @SuppressWarnings("unchecked")
    ModelAdapter<T> getModelAdapter() {
        return (ModelAdapter<T>) DatabaseHolder.getModelAdapter(table);
    }

    ConditionGroup getConditionGroup() {
        return where;
    }

    public SqlQuery getQuery() {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        String query = "SELECT " + (columns.length() == 0 ? "*" : columns) + " FROM " + getModelAdapter().getTableName();
        if (where != null && !where.getQuery().isEmpty()) {
            query += " WHERE " + where.getQuery();
        }
        return new SqlQuery(query, where == null ? new String[0] : where.getArgs());
    }

    /** The first model that matches, or null. */
    public T querySingle() {
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public List<T> queryList() {
        return getModelAdapter().query(where);
    }

    public long count(DatabaseWrapper wrapper) {
        SqlQuery query = getQuery();
        Cursor cursor = wrapper.rawQuery(query.getSql(), query.getArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
