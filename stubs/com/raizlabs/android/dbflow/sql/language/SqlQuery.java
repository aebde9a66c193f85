// Stand-in for the SQL text that DBFlow's queries hand on: the statement with ? for each value, and
// the values that fill them, so a query built here always runs with its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

public final class SqlQuery {
    private final String sql;
    private final String[] args;

    public SqlQuery(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    public String getSql() {
        return sql;
    }

    public String[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql;
    }
}
