// Stand-in for DBFlow's compiled statement.
package com.raizlabs.android.dbflow.structure.database;

/**
 * Lacks DBFlow's executeUpdateDelete and simpleQuery methods.
 */
public interface DatabaseStatement {
    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    long executeInsert();

    void close();
}
