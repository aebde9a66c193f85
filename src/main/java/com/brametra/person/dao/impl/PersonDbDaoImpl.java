/*
 * Saves and reads PersonData rows in the uper table. inserList writes entries with a nonzero
 * person id in one transaction via replace, and query binds one placeholder per uid and maps the
 * matching rows back to PersonData. Both print exceptions rather than throw them, so a failed
 * insert commits nothing and a failed query returns only the rows read before the failure.
 */
package com.brametra.person.dao.impl;

import android.content.ContentValues;

import com.brametra.person.bean.PersonData;
import com.brametra.person.dao.PersonDbDao;
import com.brametra.person.db.CloudDbHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PersonDbDaoImpl implements PersonDbDao {

    /**
     * Built from the application context held by AppFactory when this object is created; both
     * methods open their database through it.
     */
    private CloudDbHelper mCloudDbHelper = new CloudDbHelper(AppFactory.instance().getIApfApplication().getApplicationContext());

    public PersonDbDaoImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void inserList(List<PersonData> dataList) {
        // Null or empty input returns before any database is opened.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = mCloudDbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();

            for (PersonData personData : dataList) {
                // Entries with person id 0 are skipped, e.g. three entries where one has a zero id
                // write two rows.
                if (personData.getPersonId() != 0) {
                    values.put("person_id", personData.getPersonId());
                    values.put("uid", personData.getUcId());
                    values.put("user_name", personData.getUserName());
                    // replace first deletes any existing row that conflicts on a unique
                    // constraint, then inserts this one.
                    db.replace("uper", null, values);
                    values.clear();
                }
            }
            // Reached only if the loop finished; otherwise endTransaction below rolls back every
            // row of the batch.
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
    public List<PersonData> query(List<Long> uids) {
        List<PersonData> dataList = new ArrayList<>();
        if (uids == null || uids.isEmpty()) {
            return dataList;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;

        // Three uids give "?,?,?"; the empty check above keeps makePlaceholders from throwing for
        // zero.
        String placeholders = makePlaceholders(uids.size());
        String sql = "select * from uper where uid in (" + placeholders + ")";
        try {
            db = mCloudDbHelper.getWritableDatabase();

            // Turns the uids into one string argument per placeholder, e.g. [5, 7] becomes "5,7,",
            // then "5,7", then {"5", "7"}.
            String uidStr = "";
            for (int i = 0; i < uids.size(); i++) {
                uidStr += uids.get(i) + ",";
            }
            if (uidStr.length() > 1) {
                uidStr = uidStr.substring(0, uidStr.length() - 1);
            }
            String[] params = uidStr.split(",");
            cursor = db.rawQuery(sql, params);
            while (cursor.moveToNext()) {
                PersonData personData = new PersonData();
                long personId = cursor.getLong(cursor.getColumnIndex("person_id"));
                long ucId = cursor.getLong(cursor.getColumnIndex("uid"));
                String userName = cursor.getString(cursor.getColumnIndex("user_name"));
                personData.setPersonId(personId);
                personData.setUcId(ucId);
                personData.setUserName(userName);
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
     * Builds len question marks joined by commas; the capacity len*2-1 is the exact length, e.g. 3
     * gives the five chars "?,?,?". A len of zero or less throws.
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
