/*
 * Reads and writes cached audio-to-text results in the local SQLite table audio_to_text_result,
 * keyed by the audio's MD5. Each call opens its own AudioSdkDbHelper and closes the database
 * before returning, so no connection is held between calls.
 */
package com.nd.audio.transform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.audio.transform.bean.Audio2TextResult;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

public class AudioSdkDBUtils {

    public AudioSdkDBUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Audio2TextResult findResult(Context context, String md5) {
        // The file name and version must match those in saveResult; version 2 makes
        // SQLiteOpenHelper run onUpgrade on a version-1 file.
        AudioSdkDbHelper helper = new AudioSdkDbHelper(context, "audio_sdk_result.db", null, 2);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = PlutoSqliteInstrumentation.query(db,
                "audio_to_text_result", null,
                "_md5=?",
                new String[]{md5}, null, null, null);

        Audio2TextResult result = null;
        // Returns null when no row matches; because _md5 is the primary key, at most one row can
        // match.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String data = cursor.getString(cursor.getColumnIndex("result"));
            String language = cursor.getString(cursor
                    .getColumnIndex("language"));
            result = new Audio2TextResult(md5, language, data);
        }
        // The cursor and the database are closed whether or not a row was found.
        if (cursor != null) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        db.close();

        return result;
    }

    public static void saveResult(Context context, String md5, String result, String language) {
        AudioSdkDbHelper helper = new AudioSdkDbHelper(context, "audio_sdk_result.db", null, 2);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_md5", md5);
        values.put("result", result);
        values.put("language", language);
        long r = PlutoSqliteInstrumentation.replace(db,
                "audio_to_text_result", null, values);
        // A negative row id is treated as a failed write and is only logged; the caller is not
        // told.
        if (r < 0) {
            Log.d("AudioSdkDBUtils", "saveResult failed, md5=" + md5 + " result =" + result);
        }
        db.close();
    }
}
