/*
 * Callbacks through which SQLiteAssetHelper obtains the database file and applies each one-step
 * version upgrade.
 */
package nd.erp.sdk.data;

import android.database.sqlite.SQLiteDatabase;

import nd.erp.sdk.error.SQLiteAssetException;

public interface ISQLiteAsset {
    void onDBCreate(SQLiteDatabase db);

    void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    SQLiteDatabase createOrOpenDatabase(boolean isReadable)
            throws SQLiteAssetException;
}
