// Stand-in for the database monitor's instrumentation hooks: does the plain database work, unmonitored.
package com.nd.sdp.databasemonitor;

import android.database.Cursor;

public final class PlutoSqliteInstrumentation {
    private PlutoSqliteInstrumentation() {
    }

    public static void cursorClose(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
