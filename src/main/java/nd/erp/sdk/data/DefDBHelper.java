/*
 * Wraps a SQLiteAssetHelper and routes every query and statement through
 * PlutoSqliteInstrumentation. Each operation fetches a readable or writable database from the
 * helper and stores it in db, which setTransactionSuccessful and endTransaction then use directly,
 * so beginTransaction must come first. Methods that return a boolean, or -1 from insert and
 * replace, catch SQLException and log it. The isCatchException=false overloads, query, delete and
 * update let exceptions reach the caller. SqlParser is a static helper that inlines arguments into
 * SQL text for logging.
 */
package nd.erp.sdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.app.NDLog;

public class DefDBHelper {
    public static final String TAG = DefDBHelper.class.getSimpleName();
    protected SQLiteAssetHelper helper;
    /**
     * Last database handle taken from helper; each operation reassigns it and close sets it to
     * null.
     */
    protected SQLiteDatabase db;

    public DefDBHelper(Context context, String dbname, String path, SQLiteDatabase.CursorFactory factory,
            int version) {
        helper = new SQLiteAssetHelper(context, dbname, false, path, factory, version);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setHandler(ISQLiteAsset handler) {
        if (helper != null)
            helper.handler = handler;
    }

    /**
     * 关闭数据库
     */
    public boolean close() {
        boolean result = false;
        try {
            helper.close();
            // After this, run an operation that reopens db before calling setTransactionSuccessful
            // or endTransaction, since both dereference the field directly.
            db = null;
            result = true;
        } catch (SQLException e) {
            NDLog.e(TAG, "close db error:" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return -1:查询无结果; >=0: 正确的结果
     */
    public int getLastInsertRowId() {
        Cursor cursor = null;
        try {
            // last_insert_rowid is tracked per connection, so this reads the id of the latest
            // insert on the helper's database; the cursor is closed in finally on both return
            // paths.
            cursor = query("select last_insert_rowid();");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(0);
                return id;
            }
            return -1;
        } finally {
        	if (cursor != null) PlutoSqliteInstrumentation.cursorClose(cursor);
        }
    }

    /**
     * 查询语句
     */
    public Cursor query(String sql) {
        return query(sql, null);
    }

    /**
     * The returned cursor stays open, and the caller must close it, for example with tryClose.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        db = helper.getReadableDatabase();
        return  PlutoSqliteInstrumentation.rawQuery(db, sql, selectionArgs);
    }

    /**
     * Passing true delegates to the boolean overload, which logs and swallows SQLException;
     * passing false lets the exception propagate.
     */
    public void execSQL(String sql, boolean isCatchException) {
        if (isCatchException) {
            execSQL(sql);
        } else {
            db = helper.getWritableDatabase();
            PlutoSqliteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * 执行sql操作
     */
    public boolean execSQL(String sql) {
        db = helper.getWritableDatabase();
        boolean result = false;
        try {
            PlutoSqliteInstrumentation.execSQL(db, sql);
            result = true;
        } catch (SQLException e) {
            NDLog.e(TAG, "execSQL:" + sql + " ex:" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行sql操作
     */
    public boolean execSQL(String sql, Object[] obj) {
        db = helper.getWritableDatabase();
        boolean result = false;
        try {
            PlutoSqliteInstrumentation.execSQL(db, sql, obj);
            result = true;
        } catch (SQLException e) {
            NDLog.e(TAG, "execSQL:" + sql + " ex:" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    public void execSQL(String sql, Object[] obj, boolean isCatchException) {
        if (isCatchException) {
            execSQL(sql, obj);
        } else {
            db = helper.getWritableDatabase();
            PlutoSqliteInstrumentation.execSQL(db, sql, obj);
        }
    }

    /**
     * 删除数据
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        db = helper.getWritableDatabase();
        return  PlutoSqliteInstrumentation.delete(db, table, whereClause, whereArgs);
    }

    /**
     * 修改数据
     */
    public int update(String table, ContentValues values, String whereClause,
            String[] whereArgs) {
        db = helper.getWritableDatabase();
        return PlutoSqliteInstrumentation.update(db, table, values, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db = helper.getWritableDatabase();
        db.beginTransaction();
    }



    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        // The inTransaction guard makes this a no-op when no transaction is open, for example
        // after execBatchSQL has already ended one.
        if(db.inTransaction()) {
            db.endTransaction();
        }
    }

    public long replace(String TableName, String nullColumnHack,
            ContentValues values) {
        long result = -1;
        db = helper.getWritableDatabase();
        try {
            result = PlutoSqliteInstrumentation.replace(db, TableName, nullColumnHack, values);
        } catch (SQLException e) {
            NDLog.e(TAG, "execSQL:" + TableName + " ex:" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    public long insert(String TableName, String nullColumnHack,
            ContentValues values) {
        // Stays -1 when an SQLException is caught, matching the failure value of the underlying
        // insert.
        long result = -1;
        db = helper.getWritableDatabase();
        try {
            result = PlutoSqliteInstrumentation.insert(db, TableName, nullColumnHack, values);
        } catch (SQLException e) {
            NDLog.e(TAG, "execSQL:" + TableName + " ex:" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行多条sql操作
     */
    public boolean execBatchSQL(String[] sqls, boolean transaction) {
        db = helper.getWritableDatabase();
        boolean result = false;
        if (transaction) {
            db.beginTransaction();
        }
        // Null entries are skipped, and an empty array returns true without running anything.
        for (String sql : sqls) {
            if (sql != null) {
                try {
                	PlutoSqliteInstrumentation.execSQL(db, sql);
                } catch (Exception e) {
                    NDLog.e(TAG, "execSQL:[" + sql + "] ex:" + e.toString());
                    e.printStackTrace();
                    // Ending without setTransactionSuccessful rolls back every earlier statement
                    // in the batch. Without a transaction those earlier statements stay applied,
                    // and the remaining ones never run.
                    if (transaction) {
                        db.endTransaction();
                    }
                    return result;
                }
            }
        }

        if (transaction) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return true;
    }

    public static void tryClose(Cursor cursor) {
        if (cursor != null) {
        	PlutoSqliteInstrumentation.cursorClose(cursor);
        }
    }

    /**
     * 简单复现拼接出来的sql语句，问题查起来方便
     */
    public static String SqlParser(String sql, Object[] selectionArgs){
    	// split drops trailing empty strings, so "a=? and b=?" gives two pieces. With args {"1",
    	// null} the result is a='1' and b=null. With args {"1"}, the endsWith check restores the
    	// last placeholder, giving a='1' and b=?.
    	String[] sqlString = sql.split("[?]");
    	String result = "";
    	for(int i = 0; i < sqlString.length; i++) {
            // Extra placeholders beyond the arguments stay as "?"; text after the last one gets
            // none. A null selectionArgs throws NullPointerException.
            if (i>= selectionArgs.length) {
            	result += sqlString[i] + (i < sqlString.length - 1 || sql.endsWith("?") ? "?" : "");
            } else {
            	if(selectionArgs[i]!=null){
            		result += sqlString[i] + "\'" +selectionArgs[i]+"\'" ;
            	}else{
            		result += sqlString[i] +"null" ;
            	}
            }
    	}
    	
    	return result;
    }
}
