/*
 * Opens the application database through an injected handler and brings it to the requested
 * version by running SQL scripts bundled in assets. getWritableDatabase obtains the file from the
 * handler, optionally recreates it when its version is below the forced-upgrade threshold, stamps
 * a brand-new database with the target version, and hands older versions to onUpgrade. onUpgrade
 * gathers scripts for each version above the stored one, runs their statements in version order
 * and notifies the handler after each. One open connection is cached in db and shared by both
 * getters, and mIsInitializing blocks reentrant opens and closing during setup.
 */
package com.erp.common.bz;

import nd.erp.sdk.data.ISQLiteAsset;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Scanner;

/**
 * tip:当数据库版本低于当前版本时，会执行assets中的升级脚本进行版本升级。
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {
    private static final String TAG = SQLiteAssetHelper.class.getSimpleName();
    private static final String ASSET_DB_PATH = "databases";
    /**
     * The cached connection; it is replaced only after a successful open, and the previous one is
     * then closed.
     */
    private SQLiteDatabase db = null;
    private final String name;
    private final Context context;
    private final SQLiteDatabase.CursorFactory factory;
    private final int newVersion;
    private String mUpgradePathFormat;
    private String dbPath;
    /**
     * True only while a getter is opening a database; recursive getter calls and close() throw
     * IllegalStateException while it is set.
     */
    private boolean mIsInitializing = false;
    /**
     * 0 disables forced recreation, since a stored version is never below 0.
     */
    private int mForcedUpgradeVersion = 0;
    /**
     * Must be set before the first getWritableDatabase call; it creates or opens the file and
     * receives a callback after each applied script.
     */
    public ISQLiteAsset handler;

    /**
     * @param name 数据库的名字
     */
    public SQLiteAssetHelper(Context context, String name, boolean isSaveRAM, String dbPath, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Checked after super(): version must be at least 1, name must be non-null (an empty name
        // passes), and dbPath must be non-empty.
        if (version < 1) throw new IllegalArgumentException("版本号必须大等1, 传入" + version);
        if ((name == null)) throw new IllegalArgumentException("数据库名称不能为空");
        if (dbPath == null || TextUtils.isEmpty(dbPath)) throw new IllegalArgumentException("数据库存放路径不能为空");

        this.context = context;
        this.name = name;
        this.factory = factory;
        this.newVersion = version;
        // isSaveRAM or unmounted external storage puts the path in a databases folder under the
        // app's private data dir; otherwise the caller's dbPath is kept.
        if (isSaveRAM || !isSdCardExist()) {
            this.dbPath = context.getApplicationInfo().dataDir + "/" + ASSET_DB_PATH;
        } else {
            this.dbPath = dbPath;
        }
        // With name "app" this gives "databases/app_upgrade_%s.sql", and version 3 formats to
        // "databases/app_upgrade_3.sql" inside the assets.
        mUpgradePathFormat = ASSET_DB_PATH + "/" + name + "_upgrade_%s.sql";
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }


    @Override
    public synchronized void close() {
        // Closing while a getter is mid-open would remove the connection it is still setting up.
        if (mIsInitializing) throw new IllegalStateException(
                "Closed during initialization");
        if (db != null && db.isOpen()) {
            db.close();
            db = null;
        }
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Any open cached connection is returned, read-only or writable.
        if (this.db != null && this.db.isOpen()) return this.db;
        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getReadableDatabase called recursively");
        }
        try {
            // Writable is tried first; only a SQLiteException falls through to the read-only
            // attempt below.
            return getWritableDatabase();
        } catch (SQLiteException e) {
            if (name == null)
                throw e; // Can't open a temp database read-only!
            Log.e(TAG, "Couldn't open " + name
                    + " for writing (will try read-only):", e);
        }
        SQLiteDatabase tmpDB = null;
        try {
            mIsInitializing = true;
            // The read-only attempt opens the file at context.getDatabasePath(name), not through
            // the handler.
            String path = context.getDatabasePath(name).getPath();
            tmpDB = SQLiteDatabase.openDatabase(path, factory,
                    SQLiteDatabase.OPEN_READONLY);
            // A read-only connection cannot be upgraded, so any version mismatch is an error here.
            if (tmpDB.getVersion() != newVersion) {
                throw new SQLiteException(
                        "Can't upgrade read-only database from version "
                                + tmpDB.getVersion() + " to " + newVersion + ": "
                                + path);
            }
            onOpen(tmpDB);
            Log.w(TAG, "Opened " + name + " in read-only mode");
            this.db = tmpDB;
            return this.db;
        } finally {
            mIsInitializing = false;
            // Closes the temporary connection only when it was not cached, that is when the
            // version check or onOpen threw.
            if (tmpDB != null && tmpDB != this.db) tmpDB.close();
        }
    }


    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        boolean success = false;
        SQLiteDatabase tmpDB = null;
        if (db != null && db.isOpen()) {
            // A cached read-only connection is not returned here; a writable one is opened and
            // replaces it.
            if (!db.isReadOnly()) return db; // The database is already open for business.
        }

        if (mIsInitializing) {
            throw new IllegalStateException(
                    "getWritableDatabase called recursively");
        }

        try {
            mIsInitializing = true;
            tmpDB = handler.createOrOpenDatabase(false);
            int version = tmpDB.getVersion();
            // Example: forced 5, stored 3, target 7 reopens with true and stamps 7, so no upgrade
            // scripts run; a stored 0 (new database) is excluded.
            if (version != 0 && version < mForcedUpgradeVersion) {
                tmpDB = handler.createOrOpenDatabase(true);
                tmpDB.setVersion(newVersion);
                version = tmpDB.getVersion();
            }
            // A stored version above the target matches neither branch and is left unchanged.
            if (version != newVersion) {
                if (version == 0) {
                    onCreate(tmpDB);

                } else {
                    if (version < newVersion) {
                        onUpgrade(tmpDB, version, newVersion);
                    }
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
            if (success) {
                // Any previously cached connection, such as a read-only one, is closed; errors
                // from that close are ignored.
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                    }
                }
                db = tmpDB;
            } else {
                // On failure, including a SQL error from an upgrade script, the new connection is
                // closed and the target version is never stamped.
                if (tmpDB != null) tmpDB.close();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database " + name + " from version "
                + oldVersion + " to " + newVersion + "...");
        ArrayList<String> paths = new ArrayList<String>();
        // Example: old 2, target 5, scripts for 3 and 5 only: script 3 runs, then 5; the handler
        // sees 2 to 3 and 4 to 5, never 3 to 4.
        getUpgradeFilePaths(oldVersion, newVersion, paths);
        // Entries look like "3&databases/app_upgrade_3.sql" and are sorted by their numeric
        // version prefix.
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.valueOf(a.split("&")[0]).compareTo(Integer.valueOf(b.split("&")[0]));
            }
        });
        for (String path : paths) {
            try {
                Log.w(TAG, "processing upgrade: " + path);
                String[] data = path.split("&");
                InputStream is = context.getAssets().open(data[1]);
                String sql = convertStreamToString(is);
                if (sql != null) {
                    // Every ';' ends a statement, and blank fragments such as the text after the
                    // last ';' are skipped.
                    String[] cmds = sql.split(";");
                    for (String cmd : cmds) {
                        if (cmd.trim().length() > 0) {
                            PlutoSqliteInstrumentation.execSQL(db, cmd);
                        }
                    }
                }

                // The callback follows each script, so the handler sees the schema with that
                // script already applied.
                if (handler != null) {
                    int version = Integer.parseInt(data[0]);
                    handler.onDBUpgrade(db, version - 1, version);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.w(TAG, "Successfully upgraded database " + name
                + " from version " + oldVersion + " to " + newVersion);
    }

    /**
     * 强制升级: 已有数据库版本低于此值时, 重新创建数据库并设为当前版本
     */
    public void setForcedUpgradeVersion(int forcedUpgradeVersion) {
        mForcedUpgradeVersion = forcedUpgradeVersion;
    }

    private void getUpgradeFilePaths(int oldVersion, int newVersion, ArrayList<String> paths) {
        // Versions are probed from oldVersion + 1 through newVersion inclusive, so entries come
        // out already in ascending order.
        for (int v = oldVersion + 1; v <= newVersion; v++) {
            // The probe stream is closed right away; onUpgrade opens the script again.
            InputStream is = getUpgradeSQLStream(v);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
                String path = String.format(mUpgradePathFormat, v);
                paths.add(v + "&" + path);
            }
        }
    }

    private InputStream getUpgradeSQLStream(int version) {
        String path = String.format(mUpgradePathFormat, version);
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
        } catch (IOException e) {
            // A missing asset is logged and yields null, which getUpgradeFilePaths treats as no
            // script for that version.
            Log.w(TAG, "missing database upgrade script: " + path);
        }
        return is;
    }

    /**
     * 字符流转为字符串
     */
    private String convertStreamToString(InputStream is) {
        // "\\A" matches only the start of input, so next() returns the whole stream; an empty
        // stream gives null and the script is skipped. Closing the Scanner also closes the stream.
        Scanner scanner = new Scanner(is).useDelimiter("\\A");
        try {
            return scanner.hasNext() ? scanner.next() : null;
        } finally {
            scanner.close();
        }
    }


}
