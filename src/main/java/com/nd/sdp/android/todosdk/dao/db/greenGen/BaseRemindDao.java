/*
 * Maps BaseRemind objects to rows of BASE_REMIND and back through greenDAO's AbstractDao: a Long
 * id in _id, a task sequence id and an int remind time. bindValues fills write statements, and
 * readEntity and readKey decode a cursor from a column offset. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseRemind;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_REMIND".
*/
public class BaseRemindDao extends AbstractDao<BaseRemind, Long> {

    public static final String TABLENAME = "BASE_REMIND";

    /**
     * Properties of entity BaseRemind.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n binds at parameter n+1 and reads at offset+n; RemindTime, ordinal 2, binds at
         * 3 and reads at offset+2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskSeqID = new Property(1, long.class, "taskSeqID", false, "TASK_SEQ_ID");
        public final static Property RemindTime = new Property(2, int.class, "remindTime", false, "REMIND_TIME");
    }


    public BaseRemindDao(DaoConfig config) {
        super(config);
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseRemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both data columns are NOT NULL, so only _id may be NULL; a NULL _id on insert makes
        // SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_REMIND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TASK_SEQ_ID\" INTEGER NOT NULL ," + // 1: taskSeqID
                "\"REMIND_TIME\" INTEGER NOT NULL);" ); // 2: remindTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_REMIND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseRemind entity) {
        // Clearing drops the previous entity's id, so a null id here binds as NULL rather than
        // reusing an old key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        // remindTime is an int widened to long; getInt reads it back.
        stmt.bindLong(3, entity.getRemindTime());
    }

    /**
     * Same bindings for the Android statement type; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseRemind entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        stmt.bindLong(3, entity.getRemindTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseRemind readEntity(Cursor cursor, int offset) {
        // Only id is checked for NULL; with offset 0, taskSeqID comes from column 1 and remindTime
        // from column 2.
        BaseRemind entity = new BaseRemind( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taskSeqID
            cursor.getInt(offset + 2) // remindTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseRemind entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskSeqID(cursor.getLong(offset + 1));
        entity.setRemindTime(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseRemind entity, long rowId) {
        // _id aliases the row id, so the insert's row id is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseRemind entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
