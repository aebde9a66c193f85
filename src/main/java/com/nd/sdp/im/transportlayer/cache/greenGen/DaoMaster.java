/*
 * Defines a greenDAO schema at version 8 with one table, managed by CachedPacketDao. The open
 * helpers pass SCHEMA_VERSION to the database layer, which calls onCreate for a new database;
 * DevOpenHelper also handles onUpgrade when the stored version is older. Each DaoMaster registers
 * CachedPacketDao so that newSession can pass its config map into every DaoSession. newDevSession
 * chains the helper, the master and a session in one call.
 */
package com.nd.sdp.im.transportlayer.cache.greenGen;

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
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value sends existing databases through onUpgrade, which under DevOpenHelper
     * erases every cached packet.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CachedPacketDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CachedPacketDao.dropTable(db, ifExists);
    }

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
            // Passes false because onCreate runs on a database that lacks the schema, including
            // right after DevOpenHelper drops its tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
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
            // ifExists true keeps the drop from failing when the table is already gone; the tables
            // are then rebuilt empty, so no cached row survives an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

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

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Fills daoConfigMap, which both newSession methods hand to DaoSession; a DAO not
        // registered here has no config in any session.
        registerDaoClass(CachedPacketDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope means loading the same row twice within one session yields the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
