// Stand-in for DBFlow's WHERE: a SELECT over a model's table narrowed by conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Where<T> extends BaseModelQueriable<T> {
    Where(IProperty[] properties, Class<T> table, ConditionGroup where) {
        super(properties, table, where);
    }
}
