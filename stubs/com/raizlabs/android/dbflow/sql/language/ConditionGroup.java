// Stand-in for DBFlow's condition group: conditions joined with AND, values passed as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DBFlow's group, this one joins conditions only with AND and has no or() or nested groups.
 */
public class ConditionGroup {
    private final List<Condition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(condition.getQuery());
        }
        return query.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : conditions) {
            if (condition.value() != null) {
                Object value = condition.value();
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
        }
        return args.toArray(new String[0]);
    }
}
