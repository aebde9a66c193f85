/*
 * Serves area lists from a local SQLite table. SQLiteOpenHelper fills the table in onCreate, which
 * runs only when the database file doesn't exist yet. Each query opens a helper on the application
 * context, reads the rows whose parent_code matches, then closes the cursor and the helper. The
 * singleton holds no state.
 */
package com.nd.hy.elearnig.certificate.sdk.db.area;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The area database of the address picker: provinces, their cities and the cities' districts.
 * It is filled once from the app's area list (R.array.ele_ctf_areas, "code|parent code|name").
 */
public class AreaInfoDao {
    private static final String DB_NAME = "ele_ctf_area.db";
    private static final String TABLE = "area_info";
    private static final String PROVINCE_PARENT = "0";

    private static AreaInfoDao sInstance;

    private AreaInfoDao() {
    }

    private static SQLiteOpenHelper openHelper(final Context context) {
        return new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // code is the primary key, so if a code repeats in the array, db.insert fails for
                // that row and returns -1 while the other rows still load.
                db.execSQL("CREATE TABLE " + TABLE + " (code TEXT PRIMARY KEY, parent_code TEXT, name TEXT)");
                for (String row : context.getResources().getStringArray(R.array.ele_ctf_areas)) {
                    // The bar is escaped because split takes a regex. A row with fewer than three
                    // parts throws here, and the table is not created.
                    String[] parts = row.split("\\|");
                    ContentValues values = new ContentValues();
                    values.put("code", parts[0]);
                    values.put("parent_code", parts[1]);
                    values.put("name", parts[2]);
                    db.insert(TABLE, null, values);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AreaInfoDao getInstance() {
        if (sInstance == null) {
            sInstance = new AreaInfoDao();
        }
        return sInstance;
    }

    public List<AreaInfo> queryProvList() {
        return queryChildList(PROVINCE_PARENT);
    }

    /**
     * The areas that lie in the given one, in their code order.
     */
    public List<AreaInfo> queryChildList(String parentCode) {
        List<AreaInfo> list = new ArrayList<>();
        SQLiteOpenHelper helper = openHelper(AppContextUtil.getContext());
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"code", "parent_code", "name"},
                "parent_code = ?", new String[]{parentCode}, null, null, "code");
        try {
            while (cursor.moveToNext()) {
                list.add(new AreaInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor and the helper are closed in finally, so both are released even when
            // reading a row throws.
            cursor.close();
            helper.close();
        }
        return list;
    }
}
