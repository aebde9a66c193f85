/*
 * Replaces SQLiteOpenHelper's own opening. The connection comes from
 * handler.createOrOpenDatabase(false); its stored version is compared with the constructor's
 * version and raised one step at a time through handler.onDBUpgrade, and the result is cached in
 * db. getReadableDatabase tries the writable path first and only then opens the app's database
 * path read-only. mIsInitializing, held under the instance lock, rejects recursive opens and a
 * close during opening.
 */
package nd.erp.sdk.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import nd.erp.android.app.NDLog;

public class SQLiteAssetHelper extends SQLiteOpenHelper {
    private SQLiteDatabase db = null;
    private final Context context;
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int newVersion;
    private static final String TAG = SQLiteAssetHelper.class.getSimpleName();
    public ISQLiteAsset handler;
    private boolean mIsInitializing = false;

    /**
     * 创建数据库帮助对象
     */
    public SQLiteAssetHelper(Context context, String name, boolean isSaveRAM,
            String storagePath, SQLiteDatabase.CursorFactory factory, int version) {
        // The superclass is built first; isSaveRAM and storagePath are only checked, never stored.
        super(context, name, factory, version);
        if (version < 1) throw new IllegalArgumentException("版本号必须大等1, 传入"
                + version);
        if (name == null) throw new IllegalArgumentException("数据库名称不能为空");
        if (storagePath == null || TextUtils.isEmpty(storagePath)) throw new IllegalArgumentException(
                "数据库存放路径不能为空");
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.newVersion = version;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Empty, so a fresh database at version 0 gets no schema here and is only stamped with the new
     * version.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    /**
     * 关闭数据库连接
     */
    @Override
    public synchronized void close() {
        if (mIsInitializing) throw new IllegalStateException(
                "Closed during initialization");

        if (db != null && db.isOpen()) {
            db.close();
            db = null;
        }
    }

    /**
     * 打开可读的数据库，可写方式打开失败时以只读方式打开
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // A cached connection is returned even if it is read-only. The read-only fallback opens
        // the context's database path directly, not through the handler, and refuses a file whose
        // version differs; finally closes that file when it was not kept.
        if (db != null && db.isOpen()) {
            return db; // The database is already open for business
        }

        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getReadableDatabase called recursively");
        }

        SQLiteDatabase tmpDB = null;
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            if (name == null) throw e; // Can't open a temp database read-only!
            NDLog.e(TAG, "Couldn't open " + name
                    + " for writing (will try read-only):", e);
        }

        try {
            mIsInitializing = true;
            String path = context.getDatabasePath(name).getPath();
            tmpDB = SQLiteDatabase.openDatabase(path, factory,
                    SQLiteDatabase.OPEN_READONLY);
            if (tmpDB.getVersion() != newVersion) {
                throw new SQLiteException(
                        "Can't upgrade read-only database from version "
                                + tmpDB.getVersion() + " to " + newVersion
                                + ": " + path);
            }

            onOpen(tmpDB);
            NDLog.w(TAG, "Opened " + name + " in read-only mode");
            db = tmpDB;
            return db;
        } finally {
            mIsInitializing = false;
            if (tmpDB != null && tmpDB != db) {
                tmpDB.close();
            }
        }
    }

    /**
     * 以可写的方式打开数据库
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (db != null && db.isOpen() && !db.isReadOnly()) {
            return db; // The database is already open for business
        }

        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase tmpDB = null;
        try {
            mIsInitializing = true;
            // handler must already be set, and it is asked with isReadable false.
            tmpDB = handler.createOrOpenDatabase(false);
            int version = tmpDB.getVersion();
            // Version 0 runs the empty onCreate and a lower version runs onUpgrade, and both are
            // then stamped with newVersion; a higher stored version is opened unchanged. Example:
            // stored 2 with newVersion 4 upgrades 2 to 3 and 3 to 4, then sets 4.
            if (version != newVersion) {
                boolean isCreated = version == 0;
                if (isCreated) {
                    onCreate(tmpDB);
                } else if (version < newVersion) {
                    onUpgrade(tmpDB, version, newVersion);
                }
                if (version < newVersion) {
                    tmpDB.setVersion(newVersion);
                }
            }

            onOpen(tmpDB);
            success = true;
            return tmpDB;
        } finally {
            mIsInitializing = false;
            // On success the previous cached connection is closed and replaced; on failure the new
            // one is closed and the exception propagates.
            if (success) {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                    }
                }
                db = tmpDB;
            } else {
                if (tmpDB != null) tmpDB.close();
            }
        }
    }

    /**
     * 数据库版本升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int old = oldVersion + 1;
        // Each step passes the pair (old - 1, old), so going from 1 to 3 calls onDBUpgrade(1, 2)
        // then (2, 3). With no handler the loop does nothing, and getWritableDatabase still sets
        // the new version.
        while (old <= newVersion) {
            if (handler != null) {
                handler.onDBUpgrade(db, old - 1, old);
            }
            old++;
        }
    }

}
