// Stand-in for DBFlow's query builder helpers: backtick quoting of names.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    public static String quoteIfNeeded(String name) {
        return name != null && !name.startsWith("`") ? quote(name) : name;
    }

    public static String stripQuotes(String name) {
        return name == null ? null : name.replace("`", "");
    }
}
