// Stand-in for DBFlow's FROM: the model's table a SELECT reads, before its where clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class From<T> extends BaseModelQueriable<T> {
    private final IProperty[] properties;

    From(IProperty[] properties, Class<T> table) {
        super(properties, table, null);
        this.properties = properties;
    }

    public Where<T> where(ConditionGroup where) {
        return new Where<>(properties, getTable(), where);
    }

    /** The conditions joined with AND. */
    public Where<T> where(Condition... conditions) {
        ConditionGroup group = ConditionGroup.clause();
        for (Condition condition : conditions) {
            group.and(condition);
        }
        return where(group);
    }
}
