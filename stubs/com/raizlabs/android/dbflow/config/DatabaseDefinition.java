// Stand-in for DBFlow's database definition: one SQLite database file of the app, opened on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;

    public DatabaseDefinition(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            // Both callbacks are empty in this stub, so opening the file creates no tables, unlike
            // DBFlow, which creates its model tables.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseWrapper getWritableDatabase() {
        return new AndroidDatabase(helper.getWritableDatabase());
    }
}
