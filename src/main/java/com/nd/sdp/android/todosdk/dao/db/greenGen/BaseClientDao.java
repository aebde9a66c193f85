/*
 * Maps BaseClient objects to rows of BASE_CLIENT and back through greenDAO's AbstractDao, storing
 * the entity's uid as the _id primary key and the user name as nullable text. bindValues fills
 * insert and update statements, and readEntity and readKey decode cursor rows starting at a given
 * column offset. updateKeyAfterInsert writes SQLite's new row id back into uid. Both columns may
 * be NULL, so each is bound only when set and read behind an isNull check.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseClient;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_CLIENT".
*/
public class BaseClientDao extends AbstractDao<BaseClient, Long> {

    public static final String TABLENAME = "BASE_CLIENT";

    /**
     * Properties of entity BaseClient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the uid field, not a separate id; ordinal 0 means bind index 1 and cursor
         * offset+0.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
    }


    public BaseClientDao(DaoConfig config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseClientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null uid left unbound on insert lets SQLite pick the next row id for _id.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_CLIENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"USER_NAME\" TEXT);" ); // 1: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_CLIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseClient entity) {
        // Without clearing, a null userName would leave parameter 2 holding the previous entity's
        // name on a reused statement.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    /**
     * Same bindings as the overload above for the Android statement type; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseClient entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseClient readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: uid at offset+0, then userName at offset+1.
        BaseClient entity = new BaseClient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseClient entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseClient entity, long rowId) {
        // The uid is overwritten by the row id, which equals _id for this table.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseClient entity) {
        // A null entity gives a null key instead of an exception.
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
