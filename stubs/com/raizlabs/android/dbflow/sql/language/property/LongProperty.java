// Stand-in for DBFlow's long column property.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Its only condition is eq, unlike DBFlow's.
 */
public class LongProperty extends BaseProperty<LongProperty> {
    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return super.eq(value);
    }
}
