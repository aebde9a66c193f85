// Stand-in for the database monitor's instrumentation hooks: does the plain database work, unmonitored.
package com.nd.sdp.databasemonitor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PlutoSqliteInstrumentation {
    private PlutoSqliteInstrumentation() {
    }

    public static void cursorClose(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        return db.replace(table, nullColumnHack, values);
    }
}
