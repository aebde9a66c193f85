// Stand-in for DBFlow's condition: a column equal to a value, the value passed as a parameter.
package com.raizlabs.android.dbflow.sql.language;

public class Condition {
    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    /** The condition with a ? for the value, or IS NULL. */
    public String getQuery() {
        return value == null ? column + " IS NULL" : column + "=?";
    }

    public Object value() {
        return value;
    }
}
