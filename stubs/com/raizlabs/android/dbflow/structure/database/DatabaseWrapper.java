// Stand-in for DBFlow's database wrapper.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Lacks DBFlow's transaction, update and query methods.
 */
public interface DatabaseWrapper {
    void execSQL(String query);

    Cursor rawQuery(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String rawQuery);

    long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm);

    int delete(String table, String whereClause, String[] whereArgs);
}
