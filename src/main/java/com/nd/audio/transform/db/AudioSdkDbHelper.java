/*
 * Creates and migrates the SQLite schema for cached audio-to-text results: one table keyed by MD5
 * that holds the text and its language.
 */
package com.nd.audio.transform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.audio.transform.TargetLanguage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

public class AudioSdkDbHelper extends SQLiteOpenHelper {
    public AudioSdkDbHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // A new database gets the language column here directly, so onUpgrade matters only for
        // files created at version 1.
        PlutoSqliteInstrumentation.execSQL(sqLiteDatabase,
                "CREATE TABLE IF NOT EXISTS audio_to_text_result(_md5 TEXT PRIMARY KEY NOT NULL,result TEXT,language TEXT);");
        PlutoSqliteInstrumentation.execSQL(sqLiteDatabase,
                "CREATE INDEX IF NOT EXISTS index_audio_to_text_result ON audio_to_text_result(_md5)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only an upgrade from version 1 does any work: it adds the language column with ZH's code
        // as its default, so rows already in a version-1 file read back as Chinese. Any other old
        // version is left as it is.
        switch (oldVersion) {
            case 1:
                String sql = "ALTER TABLE audio_to_text_result ADD language TEXT default '"
                        + TargetLanguage.ZH.getLan() + "' ";
                PlutoSqliteInstrumentation.execSQL(db, sql);
                break;
            default:
                break;
        }

    }
}
