// Stand-in for DBFlow's SQL functions: COUNT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Only COUNT exists here; DBFlow's Method also offers sum, avg, max and min.
 */
public final class Method implements IProperty {
    private final String query;

    private Method(String query) {
        this.query = query;
    }

    public static Method count(IProperty... properties) {
        if (properties == null || properties.length == 0) {
            return new Method("COUNT(*)");
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return new Method("COUNT(" + columns + ")");
    }

    @Override
    public String getCursorKey() {
        return query;
    }

    @Override
    public String getQuery() {
        return query;
    }
}
