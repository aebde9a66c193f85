// Stand-in for DBFlow's typed column property.
package com.raizlabs.android.dbflow.sql.language.property;

public class Property<T> extends BaseProperty<Property<T>> {
    public static final Property<String> ALL_PROPERTY = new Property<String>(null, "*") {
        @Override
        public String getQuery() {
            return "*";
        }
    };

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
