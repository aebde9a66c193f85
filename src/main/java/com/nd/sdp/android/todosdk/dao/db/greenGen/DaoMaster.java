/*
 * Sets up the SQLite schema for eight entity tables through greenDAO and hands out sessions bound
 * to one database. createAllTables and dropAllTables fan out to each DAO's static create and drop
 * methods. OpenHelper builds every table when the database file is first created, and
 * DevOpenHelper, on any version change, drops every table and rebuilds them empty. The DaoMaster
 * constructors register each DAO class into daoConfigMap, and newSession passes that map to
 * DaoSession, which looks up every class it needs there.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper; raising it makes existing databases go through onUpgrade,
     * which under DevOpenHelper erases all stored rows.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run against a database that already has some tables;
        // onCreate passes false because it only runs on a fresh file.
        BaseAgentDao.createTable(db, ifNotExists);
        BaseClientDao.createTable(db, ifNotExists);
        BaseFileDao.createTable(db, ifNotExists);
        BaseReceiverInfoDao.createTable(db, ifNotExists);
        BaseRemindDao.createTable(db, ifNotExists);
        BaseTaskDao.createTable(db, ifNotExists);
        BaseUserDao.createTable(db, ifNotExists);
        LastUpdateInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table missing from an older database does not stop the remaining
        // drops.
        BaseAgentDao.dropTable(db, ifExists);
        BaseClientDao.dropTable(db, ifExists);
        BaseFileDao.dropTable(db, ifExists);
        BaseReceiverInfoDao.dropTable(db, ifExists);
        BaseRemindDao.dropTable(db, ifExists);
        BaseTaskDao.dropTable(db, ifExists);
        BaseUserDao.dropTable(db, ifExists);
        LastUpdateInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract so each subclass must decide how onUpgrade migrates older schema versions.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop before create: reversing the two calls would make the create fail on existing
            // tables, since onCreate passes ifNotExists false.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, so an older schema is wiped on open, and
     * returns a session with the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every DAO that DaoSession reads from daoConfigMap must be registered here; an unregistered
     * class makes daoConfigMap.get return null and the clone call in DaoSession throw
     * NullPointerException.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BaseAgentDao.class);
        registerDaoClass(BaseClientDao.class);
        registerDaoClass(BaseFileDao.class);
        registerDaoClass(BaseReceiverInfoDao.class);
        registerDaoClass(BaseRemindDao.class);
        registerDaoClass(BaseTaskDao.class);
        registerDaoClass(BaseUserDao.class);
        registerDaoClass(LastUpdateInfoDao.class);
    }
    
    /**
     * Uses IdentityScopeType.Session, so entities loaded through this session are cached per
     * session rather than re-read each time.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
