/*
 * Wraps a SQLiteAssetHelper so callers can run raw queries, statements, inserts, updates, deletes
 * and batches without handling the database object themselves. Each operation asks the helper for
 * a readable or writable database, stores it in db, and runs the call through
 * PlutoSqliteInstrumentation. Because the helper caches one open connection, consecutive calls
 * normally share it. Most write methods log SQLException and report failure as false or -1, while
 * query, update, delete and the non-catching execSQL variants let exceptions reach the caller.
 */
package com.erp.common.bz;

import nd.erp.sdk.data.ISQLiteAsset;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

public class DefDBHelper {

    public static final String TAG = DefDBHelper.class.getSimpleName();

    /**
     * Supplies every database instance; it is created once in the constructor and never replaced.
     */
    protected SQLiteAssetHelper helper;
    /**
     * Last database handed out by the helper; the transaction methods rely on it, so
     * setTransactionSuccessful and endTransaction must follow beginTransaction on the same
     * instance.
     */
    protected SQLiteDatabase db;

    public DefDBHelper(Context context, String dbName, String storagePath, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        // isSaveRAM is passed as false, so the helper keeps storagePath unless external storage is
        // not mounted.
        helper = new SQLiteAssetHelper(context, dbName, false, storagePath, cursorFactory, version);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setHandler(ISQLiteAsset herd) {
        // The helper's getWritableDatabase calls this handler to create or open the file, so it
        // must be set before the first database call.
        if (helper != null) helper.handler = herd;
    }

    public DefDBHelper open() throws SQLException {
        // Passes the current db field, which stays null until a query or write has fetched a
        // database.
        helper.onOpen(db);
        return this;
    }

    public boolean close() {
        boolean isOk = true;
        try {
            helper.close();
            // Cleared so a closed instance is not reused; the next call fetches a fresh one from
            // the helper.
            db = null;
        } catch (SQLException ex) {
            isOk = false;
            Log.e(TAG, "close db error:" + ex.toString());
            ex.printStackTrace();
        }
        return isOk;
    }

    public int getLastInsertRowId() {
        Cursor cursor = null;
        try {
            // last_insert_rowid() is per connection, so this reflects an insert made through the
            // same cached connection, which query reuses while it is open.
            cursor = query("select last_insert_rowid();");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The rowid is read as an int; the -1 below means the query returned no row.
                return cursor.getInt(0);
            }
        }
        finally {
            // Runs before the return above as well, so the cursor is closed on both paths.
            if (cursor != null) PlutoSqliteInstrumentation.cursorClose(cursor);
        }

        return -1;
    }

    public static void tryClose(Cursor c) {
        if (c != null) PlutoSqliteInstrumentation.cursorClose(c);
    }
    
    public void setVersion(int version) {
    	// Writable access is fetched because setting the version writes to the database header.
    	db = helper.getWritableDatabase();
        try {
            db.setVersion(version);
        } catch (SQLException ex) {
            Log.e(TAG, "setVersion:" + ex.toString());
            ex.printStackTrace();
        }
    }

    public Cursor query(String sql) {
        return query(sql, null);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        // getReadableDatabase returns the cached connection whenever it is open, even if it is
        // writable.
        db = helper.getReadableDatabase();
        return PlutoSqliteInstrumentation.rawQuery(db, sql, selectionArgs);
    }

    public void execSQL(String sql, boolean isCatchException) {
        // true delegates to the logging variant and drops its result; false lets SQLException
        // reach the caller.
        if (isCatchException) {
            execSQL(sql);
        }
        else {
            db = helper.getWritableDatabase();
            PlutoSqliteInstrumentation.execSQL(db,sql);
        }
    }

    public boolean execSQL(String sql) {
        boolean isOk = true;
        db = helper.getWritableDatabase();
        try {
            PlutoSqliteInstrumentation.execSQL(db, sql);
        } catch (SQLException ex) {
            isOk = false;
            Log.e(TAG, "execSQL:" + sql + " ex:" + ex.toString());
            ex.printStackTrace();
        }
        return isOk;
    }

    public boolean execSQL(String sql, Object[] obj) {

        boolean isOk = true;
        db = helper.getWritableDatabase();
        try {
            // obj values bind to the '?' placeholders in order; an SQLException is logged and
            // turns the result into false.
            PlutoSqliteInstrumentation.execSQL(db, sql, obj);
        } catch (SQLException ex) {
            isOk = false;
            Log.e(TAG, "execSQL:" + sql + " ex:" + ex.toString());
            ex.printStackTrace();
        }
        return isOk;
    }

    public void execSQL(String sql, Object[] obj, boolean isCatchException) {
        if (isCatchException) {
            execSQL(sql, obj);
        }
        else {
            db = helper.getWritableDatabase();
            PlutoSqliteInstrumentation.execSQL(db,sql, obj);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        db = helper.getWritableDatabase();
        return PlutoSqliteInstrumentation.delete(db, table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        db = helper.getWritableDatabase();
        return PlutoSqliteInstrumentation.update(db, table,values,whereClause, whereArgs);
    }

    public void beginTransaction() {
        db = helper.getWritableDatabase();
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        // Uses the stored db without fetching, so beginTransaction must have run first or db may
        // be null.
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public long replace(String TableName, String nullColumnHack, ContentValues values) {
        long id = -1;
        db = helper.getWritableDatabase();
        try {
            // id keeps -1 when SQLException is thrown, so callers see the same value as a failed
            // insert.
            id = PlutoSqliteInstrumentation.replace(db, TableName, nullColumnHack, values);
        } catch (SQLException ex) {
            Log.e(TAG, "execSQL:" + TableName + " ex:" + ex.toString());
            ex.printStackTrace();
        }
        return id;
    }

    public long insert(String TableName, String nullColumnHack, ContentValues values) {
        long id = -1;
        db = helper.getWritableDatabase();
        try {
            id = PlutoSqliteInstrumentation.insert(db, TableName, nullColumnHack, values);
        } catch (SQLException ex) {
            Log.e(TAG, "execSQL:" + TableName + " ex:" + ex.toString());
            ex.printStackTrace();
        }
        return id;
    }

    public boolean execBatchSQL(String[] sqls, boolean isTransaction) {
        boolean isOk = true;
        db = helper.getWritableDatabase();
        // With isTransaction, the statements commit together or not at all.
        if (isTransaction) db.beginTransaction();

        for (String sql : sqls) {
            // Null entries are skipped and do not count as failures.
            if (sql == null) continue;
            try {
                PlutoSqliteInstrumentation.execSQL(db,sql);

            } catch (Exception ex) {
                isOk = false;
                Log.e(TAG, "execSQL:[" + sql + "] ex:" + ex.toString());
                ex.printStackTrace();
                // Ending without setTransactionSuccessful rolls back every earlier statement of
                // this batch; without a transaction those statements stay applied.
                if (isTransaction) db.endTransaction();
                return isOk;
            }
        }
        if (isTransaction) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return true;
    }

    /**
     * Inlines arguments into the SQL for display only, not for execution. Split on '?' gives one
     * more piece than placeholders, e.g. "a=? and b=?" with {1, null} gives "a='1' and b=null".
     * Extra pieces beyond the args get a literal "?" appended where one followed them. Trailing placeholders vanish
     * because split drops trailing empty strings.
     */
    public static String SqlParser(String sql, Object[] slArgs) {
        String[] tmp = sql.split("[?]");
        String realSql = "";
        for (int i = 0; i < tmp.length; i++) {
            if (i >= slArgs.length) {
                // Example: "a=? and b=? and c" with {1} splits into "a=", " and b=", " and c";
                // piece 0 gets '1', piece 1 gets "?" since it is not last, piece 2 gets nothing,
                // giving "a='1' and b=? and c".
                realSql += tmp[i] + (i < tmp.length - 1 || sql.endsWith("?") ? "?" : "");
                continue;
            }
            if (slArgs[i] == null) {
                realSql += tmp[i] + "null";
            } else {
                realSql += tmp[i] + "'" + slArgs[i] + "'";
            }
        }
        return realSql;
    }
}
