/*
 * Keeps one SQLite helper per organization, kept apart by putting each organization's database
 * file in its own folder. getInstance compares the current UC organization id with the cached
 * companyCode. When they differ, it resets the static dbPath and companyCode, closes the old
 * helper and builds a new one. Those static fields must be set before construction, because the
 * constructor and getDatabasePath read them. createOrOpenDatabase opens the existing file or
 * creates it and writes a guid row, and onDBUpgrade applies schema changes keyed on the old
 * version.
 */
package nd.erp.android.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.util.UUID;

import nd.erp.android.app.NDLog;
import nd.erp.sdk.ErpUserConfig;
import nd.erp.sdk.data.DefDBHelper;
import nd.erp.sdk.data.ISQLiteAsset;
import nd.erp.sdk.error.SQLiteAssetException;

/**
 * 本地数据库帮助类。建立单实例模型，使用{@link BizDatabaseHelper#getInstance()}来获取单实例。
 */
public class BizDatabaseHelper extends DefDBHelper implements ISQLiteAsset {
    private static final String TAG = BizDatabaseHelper.class.getSimpleName();
    /**
     * Version 50 matches the upgrade step from 49 in onDBUpgrade.
     */
    private static final int DB_VERSION = 50;
    private static String DB_NAME = "erp";
    private static String dbPath;
    private static String companyCode = "";
    private static BizDatabaseHelper instance = null;
    private Context context;

    /**
     * 获取数据库帮助实例。
     *
     * @return 数据库帮助实例。
     */
    public static synchronized BizDatabaseHelper getInstance() {
        String ucCompanyCode = String.valueOf(ErpUserConfig.getInstance().getUcOrganizationId());
        if (instance == null || !TextUtils.equals(ucCompanyCode, companyCode)) {
            // getExternalFilesDir returns null when external storage is unavailable; the app's
            // private directory is then used instead.
            File dir = AppFactory.instance().getApplicationContext().getExternalFilesDir("database");
            if (dir == null) {
                dir = AppFactory.instance().getApplicationContext().getDir("databases", Context.MODE_PRIVATE);
            }
            // dbPath and companyCode are assigned before the constructor runs, because the super
            // call and getDatabasePath read them.
            dbPath = dir.getAbsolutePath();

            companyCode = ucCompanyCode;
            if (instance != null) {
                // The previous organization's helper is closed before it is replaced, so its
                // connection is not left open.
                instance.close();
                instance = null;
            }
            instance = new BizDatabaseHelper(AppFactory.instance().getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取数据库名称。
     *
     * @return 数据库名称。
     */
    public static String getDatabaseName() {
        return DB_NAME;
    }

    /**
     * 获取数据库实例对象。
     *
     * @return 数据库实例对象。
     */
    public SQLiteDatabase getDatabase() {
        return this.db;
    }

    private BizDatabaseHelper(Context context) {
        super(context, DB_NAME, dbPath, null, DB_VERSION);
        this.setHandler(this);
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDBCreate(SQLiteDatabase db) {

        // 写入本库的唯一标识
        PlutoSqliteInstrumentation.execSQL(db, "create table if not exists db_guid(guid text)");
        // Each newly created file gets one random UUID row; the insert-select form adds exactly
        // one row.
        PlutoSqliteInstrumentation.execSQL(db, "insert into db_guid(guid) select '" + UUID.randomUUID().toString() + "'");
    }

    /**
     * 创建或打开数据库
     *
     * @param forceUpgrade 是否强制更新数据库
     * @return 数据库实例对象
     */
    @Override
    public SQLiteDatabase createOrOpenDatabase(boolean forceUpgrade) throws SQLiteAssetException {

        SQLiteDatabase checkDb = null;

        // When no file is found, the company's folder and a new database file are made, and
        // onDBCreate writes the guid into it.
        checkDb = returnDatabase();
        if (checkDb != null) {
            // A forced upgrade only closes and reopens the same file; no schema change is made
            // here.
            if (forceUpgrade) {
                NDLog.w(this.TAG, "forcing database upgrade!");

                checkDb.close();
                checkDb = returnDatabase();
            }
        } else {
            // The directory path ends with "/", so the file ends up at ".../<companyCode>/erp.db".
            new File(this.getDatabasePath()).mkdirs();
            checkDb = SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath() + DB_NAME + ".db", null);
            this.onDBCreate(checkDb);

        }

        return checkDb;
    }

    // open database from file system
    private SQLiteDatabase returnDatabase() {
        SQLiteDatabase mDb = null;

        try {
            String dbPath = this.getDatabasePath() + DB_NAME + ".db";

            File dbFile = new File(dbPath);

            // OPEN_READWRITE does not create a file, so the file's existence is checked first. If
            // opening fails, null is returned and the caller takes its create branch on the same
            // path.
            if (dbFile.exists()) {
                mDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

                NDLog.i(this.TAG, "successfully opened database " + DB_NAME);
            }
        } catch (Exception e) {
            NDLog.w(this.TAG, "could not open database " + DB_NAME + " - "
                    + e.getMessage());

            return null;
        }

        return mDb;
    }

    private String getDatabasePath() {
        // For example, dbPath "/x/database" and companyCode "123" give "/x/database/123/".
        return dbPath + "/" + companyCode + "/";
    }

    /*
        升级方法
     */
    @Override
    public void onDBUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only an old version of 49 adds the four WPeopleOrder columns before falling through to
        // default; every other old version changes nothing.
        switch (oldVersion) {
            case 49:
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE WPeopleOrder ADD SInPersonUcUid TEXT");
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE WPeopleOrder ADD SPersonUcUid TEXT");
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE WPeopleOrder ADD SOuPersonUcUid TEXT");
                PlutoSqliteInstrumentation.execSQL(db, "ALTER TABLE WPeopleOrder ADD ProjectName TEXT");
            default:
                break;
        }
    }
}
