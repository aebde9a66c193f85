// Stand-in for the network monitor's store: recorded calls in the network_monitor.db SQLite table
// net_monitor (the stack as lines).
package com.nd.sdp.networkmonitor.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NetMonitorCache {
    private NetMonitorCache() {
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "network_monitor.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE net_monitor (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, hostname TEXT,"
                    + " method TEXT, params TEXT, status_code INTEGER, size INTEGER, timestamp INTEGER, elapsed INTEGER,"
                    + " network_type TEXT, uid TEXT, headers TEXT, stack TEXT, system_version TEXT, app_version TEXT,"
                    + " build_version INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static synchronized void save(Context context, NetworkMonitorCell cell) {
        ContentValues values = new ContentValues();
        values.put("url", cell.getUrl());
        values.put("hostname", cell.getHostname());
        values.put("method", cell.getMethod());
        values.put("params", cell.getParams());
        values.put("status_code", cell.getStatus_code());
        values.put("size", cell.getSize());
        values.put("timestamp", cell.getTimestamp());
        values.put("elapsed", cell.getElapsed());
        values.put("network_type", cell.getNetwork_type());
        values.put("uid", cell.getUid());
        values.put("headers", cell.getHeaders());
        values.put("stack", TextUtils.join("\n", cell.getStack()));
        values.put("system_version", cell.getSystem_version());
        values.put("app_version", cell.getApp_version());
        values.put("build_version", cell.getBuild_version());
        Helper helper = new Helper(context);
        try {
            helper.getWritableDatabase().insert("net_monitor", null, values);
        } finally {
            helper.close();
        }
    }

    /** The recorded calls, oldest first (what the monitor uploads). */
    public static synchronized List<NetworkMonitorCell> load(Context context) {
        List<NetworkMonitorCell> cells = new ArrayList<>();
        Helper helper = new Helper(context);
        try {
            Cursor cursor = helper.getReadableDatabase().query("net_monitor", null, null, null, null, null, "_id");
            try {
                while (cursor.moveToNext()) {
                    NetworkMonitorCell cell = new NetworkMonitorCell();
                    cell.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    cell.setHostname(cursor.getString(cursor.getColumnIndex("hostname")));
                    cell.setMethod(cursor.getString(cursor.getColumnIndex("method")));
                    cell.setParams(cursor.getString(cursor.getColumnIndex("params")));
                    cell.setStatus_code(cursor.getInt(cursor.getColumnIndex("status_code")));
                    cell.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                    cell.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    cell.setElapsed(cursor.getLong(cursor.getColumnIndex("elapsed")));
                    cell.setNetwork_type(cursor.getString(cursor.getColumnIndex("network_type")));
                    cell.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    cell.setHeaders(cursor.getString(cursor.getColumnIndex("headers")));
                    String stack = cursor.getString(cursor.getColumnIndex("stack"));
                    cell.setStack(TextUtils.isEmpty(stack) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(stack.split("\n"))));
                    cells.add(cell);
                }
            } finally {
                cursor.close();
            }
        } finally {
            helper.close();
        }
        return cells;
    }
}
