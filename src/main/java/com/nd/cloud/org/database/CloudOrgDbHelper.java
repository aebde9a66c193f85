/*
 * Opens the organization directory database through WCDB's SQLiteOpenHelper at schema version 1,
 * keyed with a fixed passphrase. When the database is first created, it builds the department and
 * people tables from the CREATE statements their table classes hold.
 */
package com.nd.cloud.org.database;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class CloudOrgDbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    private static final String DATABASE_NAME = "com.nd.cloud.org.db";

    private static final byte[] PASSPHRASE = "com.nd.cloud".getBytes();


    public CloudOrgDbHelper(Context context) {
        super(context, DATABASE_NAME, PASSPHRASE, null, DB_VERSION, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs only when the database file is new. Both statements are CREATE TABLE IF NOT EXISTS, so
     * running them against existing tables changes nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建部门表DepartmentTable
        db.execSQL(DepartmentTable.CREATE_DEPARTMENT);
        // 创建员工表
        db.execSQL(PeopleTable.CREATE_PEOPLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
