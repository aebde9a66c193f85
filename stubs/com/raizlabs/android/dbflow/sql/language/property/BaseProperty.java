// Stand-in for DBFlow's column property base: a table's column that conditions are made from.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Only eq exists here; DBFlow's properties also make notEq, like, in and comparison conditions.
 */
public class BaseProperty<P extends BaseProperty> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Condition eq(Object value) {
        return new Condition(getQuery(), value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
