/*
 * Maps LastUpdateInfo objects to rows of LAST_UPDATE_INFO and back through greenDAO's AbstractDao,
 * storing the entity's uid as the _id primary key beside a NOT NULL update time. bindValues fills
 * write statements, and readEntity and readKey decode a cursor from a column offset.
 * updateKeyAfterInsert writes SQLite's row id back into uid, so an entity saved with a null uid
 * gets the generated key.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.LastUpdateInfo;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LAST_UPDATE_INFO".
*/
public class LastUpdateInfoDao extends AbstractDao<LastUpdateInfo, Long> {

    public static final String TABLENAME = "LAST_UPDATE_INFO";

    /**
     * Properties of entity LastUpdateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is uid, stored in _id; ordinal 1 for LastUpdateTime means bind index 2 and
         * cursor offset+1.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property LastUpdateTime = new Property(1, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public LastUpdateInfoDao(DaoConfig config) {
        super(config);
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public LastUpdateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so a second call leaves
        // an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_UPDATE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL);" ); // 1: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_UPDATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastUpdateInfo entity) {
        // Clearing keeps a null uid from reusing the key bound for the previous entity on the same
        // statement.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getLastUpdateTime());
    }

    /**
     * Same bindings for the Android statement type; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LastUpdateInfo entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getLastUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LastUpdateInfo readEntity(Cursor cursor, int offset) {
        // LAST_UPDATE_TIME is NOT NULL, so it is read without an isNull check; only uid may come
        // back null.
        LastUpdateInfo entity = new LastUpdateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.getLong(offset + 1) // lastUpdateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LastUpdateInfo entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastUpdateTime(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LastUpdateInfo entity, long rowId) {
        // _id aliases the row id, so the new row id replaces uid.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LastUpdateInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
