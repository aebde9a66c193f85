// Stand-in for DBFlow's column property.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The column name as it is a key of ContentValues and cursors. */
    String getCursorKey();

    /** The column as it stands in a query. */
    String getQuery();
}
