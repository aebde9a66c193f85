/*
 * Keeps a capped history of recent search words per type in the SQLite table ct_search, and also
 * creates a ct_filter_option table. getInstance hands out one shared helper. Every public data
 * method is synchronized on it, opens the database into the shared db field, and waits in dbIsLock
 * before running its statement. insertSearchWord relies on querySearchWords returning words newest
 * first and on the queryFailed flag it leaves behind.
 */
package com.nd.brametra.selectlist.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.brametra.selectlist.config.SelectConfig;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BizDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Zero-padded year-first timestamps sort as text in time order, so ordering by create_time
     * desc lists the newest first; for example 10:05:00 sorts after 09:59:59.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static BizDatabaseHelper instance;

    /**
     * The table has no key, so the only thing that stops a word being stored twice for one type is
     * the contains check in insertSearchWord.
     */
    private final String CREATE_SEARCH_WORD_TABLE =
            "create table if not exists ct_search(search_word text,create_time text, type text)";

    private final String CREATE_FILTER_OPTION_TABLE =
            "create table if not exists ct_filter_option(ot_type text, ot_name text, ot_id text, ot_count integer)";

    /**
     * Reassigned by each method from getReadableDatabase or getWritableDatabase before use.
     */
    private SQLiteDatabase db;

    /**
     * Set by querySearchWords, because it returns null both when a type has no rows and when the
     * query throws; this flag tells those two cases apart.
     */
    private boolean queryFailed;

    public BizDatabaseHelper(Context context, String mDatabasePath, String mDatabaseName) {

        // The database file is the given name plus .db; raising the version number triggers
        // onUpgrade on existing installs.
        super(context, mDatabaseName + ".db", null, 15);
    }

    public static synchronized BizDatabaseHelper getInstance(Context context) {
        // Synchronized so that only one helper is ever created.
        if (instance == null) {
            instance = new BizDatabaseHelper(context, SelectConfig.CRM_SEARCH_DATABASE_PATH, SelectConfig.CRM_SEARCH_DATABASE_NAME);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;
        PlutoSqliteInstrumentation.execSQL(db, CREATE_SEARCH_WORD_TABLE);
        PlutoSqliteInstrumentation.execSQL(db, CREATE_FILTER_OPTION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates any missing tables; existing tables and their rows are kept.
        PlutoSqliteInstrumentation.execSQL(db, CREATE_SEARCH_WORD_TABLE);
        PlutoSqliteInstrumentation.execSQL(db, CREATE_FILTER_OPTION_TABLE);
    }

    public void closeDB() {
    }

    /**
     * Polls in 10 ms steps until no thread holds the database lock; an interrupt is printed and
     * the polling continues.
     */
    private void dbIsLock() {
        while (db.isDbLockedByOtherThreads() || db.isDbLockedByCurrentThread()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only when the query failed or an exception escaped; update and delete report
     * their own failures as false, but that result is ignored here.
     */
    public synchronized boolean insertSearchWord(String searchWord, String type) {
        try {
            List<String> words = querySearchWords(type);
            if (queryFailed) {
                return false;
            }

            // A word already present is not inserted again; refreshing its time moves it to the
            // top of the newest-first order.
            if (Utils.notEmpty(words) && words.contains(searchWord)) {
                // 更新时间
                updateWordCreateTime(searchWord, type);

            } else {
                // Caps the history at 20 per type: with 20 stored, the last (oldest) word is
                // deleted before the new one goes in, so the count stays at 20.
                if (Utils.notEmpty(words) && words.size() == 20) {
                    String lastWord = words.get(words.size() - 1);
                    deleteSearchWord(lastWord, type);
                }

                // The query above used the readable database, so a writable one is fetched again
                // for the insert.
                db = this.getWritableDatabase();
                dbIsLock();
                ContentValues cv = new ContentValues();
                cv.put("search_word", searchWord);
                cv.put("create_time", format.format(new Date()));
                cv.put("type", type);
                PlutoSqliteInstrumentation.insert(db, "ct_search", "search_word", cv);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeDB();
        }
        return true;
    }

    /**
     * Returns words newest first, or null when there are none or the query fails; callers must
     * check for null.
     */
    public synchronized List<String> querySearchWords(String type) {
        List<String> searchWords = null;
        Cursor cursor = null;
        queryFailed = false;
        try {
            db = this.getReadableDatabase();
            dbIsLock();
            cursor = PlutoSqliteInstrumentation.rawQuery(db, "select * from ct_search where type = ? order by create_time desc", new String[]{type});
            if (cursor != null && cursor.getCount() > 0) {
                searchWords = new ArrayList<>();
                while (cursor.moveToNext()) {
                    searchWords.add(cursor.getString(cursor.getColumnIndex("search_word")));
                }
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            queryFailed = true;
            e.printStackTrace();
        } finally {
            closeDB();
        }
        return searchWords;
    }

    /**
     * Removes every row matching both word and type; any exception is swallowed and reported as
     * false.
     */
    public synchronized boolean deleteSearchWord(String searchWord, String type) {
        try {
            db = this.getWritableDatabase();
            dbIsLock();
            PlutoSqliteInstrumentation.delete(db, "ct_search", "search_word=? and type = ?", new String[]{searchWord, type});
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeDB();
        }
    }

    /**
     * Empties the history for one type only, leaving other types untouched.
     */
    public synchronized boolean clearSearchWord(String type) {
        try {
            db = this.getWritableDatabase();
            dbIsLock();
            PlutoSqliteInstrumentation.delete(db, "ct_search", "type = ?", new String[]{type});
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeDB();
        }
    }

    public synchronized boolean updateWordCreateTime(String searchWord, String type) {
        try {
            db = this.getWritableDatabase();
            dbIsLock();
            ContentValues values = new ContentValues();
            values.put("create_time", format.format(new Date()));
            // Only create_time changes, so the word keeps its row but moves to the front of the
            // newest-first order.
            PlutoSqliteInstrumentation.update(db, "ct_search", values, "search_word=? and type = ?", new String[]{searchWord, type});
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeDB();
        }
    }
}
