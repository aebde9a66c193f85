// Stand-in for DBFlow's SELECT: columns from a model's table, a where clause, and count().
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Select {
    private final IProperty[] properties;
    private Class<?> table;
    private ConditionGroup where;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public Select from(Class<?> table) {
        this.table = table;
        return this;
    }

    public Select where(ConditionGroup where) {
        this.where = where;
        return this;
    }

    private String getQuery() {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        ModelAdapter<?> adapter = DatabaseHolder.getModelAdapter(table);
        String query = "SELECT " + (columns.length() == 0 ? "*" : columns) + " FROM " + adapter.getTableName();
        return where == null || where.getQuery().isEmpty() ? query : query + " WHERE " + where.getQuery();
    }

    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = wrapper.rawQuery(getQuery(), where == null ? null : where.getArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
