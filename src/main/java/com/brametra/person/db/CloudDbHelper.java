/*
 * Opens the local uperson.db database through WCDB's open helper and defines two tables: one maps
 * a uid to a person id and user name, and one maps a user code string to a uid. A fresh database
 * gets both tables; an upgrade from an older version only adds the code table, leaving existing
 * rows in place.
 */
package com.brametra.person.db;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class CloudDbHelper extends SQLiteOpenHelper{

    /**
     * Raising this number makes the helper run onUpgrade on databases created with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "uperson.db";
    public static final String TABLE_UC_PERSON = "uper";
    public static final String PERSON_UC_ID = "uid";
    public static final String PERSON_PERSON_ID = "person_id";
    public static final String PERSON_USER_NAME = "user_name";

    public static final String TABLE_UC_CODER = "upercoder";
    public static final String CODER_USER_CODER = "usercode";
    public static final String CODER_UC_ID = "uid";

    /**
     * The uid column is the integer primary key, so a uid has at most one row.
     */
    public static final String CREATE_UPERSON_LOG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_UC_PERSON + "(" + PERSON_UC_ID + " integer primary key,"
            + PERSON_PERSON_ID + " integer,"
            + PERSON_USER_NAME + " varchar)";

    /**
     * Keyed by the code text, so one code maps to at most one uid.
     */
    public static final String CREATE_USERCODER_LOG = "CREATE TABLE IF NOT EXISTS "
            + TABLE_UC_CODER + "(" + CODER_USER_CODER + " varchar primary key,"
            + CODER_UC_ID + " integer)";

    public CloudDbHelper(Context context){
        super(context, DATABASE_NAME,null,DATABASE_VERSION, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UPERSON_LOG);
        db.execSQL(CREATE_USERCODER_LOG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_USERCODER_LOG);
    }
}
