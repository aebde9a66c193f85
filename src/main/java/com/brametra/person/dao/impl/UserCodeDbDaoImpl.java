/*
 * Stores and looks up pairs of user code and uid in the "upercoder" table of the database opened
 * through CloudDbHelper. The insert method writes every pair in one transaction with replace. The
 * query method builds an IN clause with one placeholder per code and maps each matching row back
 * into a WordIdAndId. Both methods catch and print exceptions instead of throwing them, so a
 * failure leaves the caller with fewer rows than expected or none.
 */
package com.brametra.person.dao.impl;

import android.content.ContentValues;

import com.brametra.person.bean.WordIdAndId;
import com.brametra.person.dao.UserCodeDbDao;
import com.brametra.person.db.CloudDbHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserCodeDbDaoImpl implements UserCodeDbDao {

    /**
     * Built once per DAO from the application context obtained through AppFactory; both methods
     * open the writable database from this helper.
     */
    private CloudDbHelper mCloudDbHelper = new CloudDbHelper(AppFactory.instance().getIApfApplication().getApplicationContext());

    public UserCodeDbDaoImpl() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void inserUserCode(List<WordIdAndId> dataList) {
        // Null or empty input returns before any database is opened.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = mCloudDbHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused for every row and cleared after each write.
            ContentValues values = new ContentValues();

            for (WordIdAndId personData : dataList) {
                // Entries whose uid is 0 are skipped and never stored.
                if (personData.getUid() != 0) {
                    values.put("usercode", personData.getsPersonCode());
                    values.put("uid", personData.getUid());
                    // replace inserts the row, or replaces an existing row whose constraint it
                    // conflicts with.
                    db.replace("upercoder", null, values);
                    values.clear();
                }
            }
            // Reached only when every write succeeded; if one throws, endTransaction rolls back
            // all rows written in this call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<WordIdAndId> queryUserCode(List<String> uids) {
        List<WordIdAndId> dataList = new ArrayList<>();
        // Returning here also keeps makePlaceholders from being called with zero, which would
        // throw.
        if (uids == null || uids.isEmpty()) {
            return dataList;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;

        String placeholders = makePlaceholders(uids.size());
        // The values in uids are matched against the usercode column, not the uid column.
        String sql = "select * from upercoder where usercode in (" + placeholders + ")";
        try {
            db = mCloudDbHelper.getWritableDatabase();

            // Each code is bound as its own argument, so the argument count always matches the
            // placeholder count.
            String uidStr = "";
            for (int i = 0; i < uids.size(); i++) {
                uidStr += uids.get(i) + ",";
            }
            if (uidStr.length() > 1) {
                uidStr = uidStr.substring(0, uidStr.length() - 1);
            }
            String[] params = uids.toArray(new String[uids.size()]);
            cursor = db.rawQuery(sql, params);
            // Column indexes are looked up by name for each row, and each row yields a new object
            // holding its code and uid.
            while (cursor.moveToNext()) {
                WordIdAndId personData = new WordIdAndId();
                String usercode = cursor.getString(cursor.getColumnIndex("usercode"));
                long ucId = cursor.getLong(cursor.getColumnIndex("uid"));
                personData.setsPersonCode(usercode);
                personData.setUid(ucId);
                dataList.add(personData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dataList;
    }

    /**
     * For len 3 this returns "?,?,?", which has 5 characters, matching the initial capacity 3*2-1;
     * any len below 1 throws instead.
     */
    String makePlaceholders(int len) {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
