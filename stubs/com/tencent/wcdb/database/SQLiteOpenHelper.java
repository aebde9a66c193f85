// Stand-in for WCDB's open helper (com.tencent.wcdb): creates and upgrades the database through the
// platform's SQLite open helper; the passphrase is not used, as the platform database is not encrypted.
package com.tencent.wcdb.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;

/**
 * Unlike WCDB's helper, this one has no getReadableDatabase, onOpen or onDowngrade.
 */
public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory,
                            int version, DatabaseErrorHandler errorHandler) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version, errorHandler) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public SQLiteOpenHelper(Context context, String name, byte[] password, Object cipher, int version,
                            DatabaseErrorHandler errorHandler) {
        this(context, name, null, version, errorHandler);
    }

    public SQLiteDatabase getWritableDatabase() {
        return new SQLiteDatabase(helper.getWritableDatabase());
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
