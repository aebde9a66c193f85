// Stand-in for DBFlow's int column property.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Its only condition is eq, unlike DBFlow's.
 */
public class IntProperty extends BaseProperty<IntProperty> {
    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return super.eq(value);
    }
}
