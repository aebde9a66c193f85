/*
 * Maps BaseReceiverInfo objects to rows of BASE_RECEIVER_INFO and back through greenDAO's
 * AbstractDao. Each row is keyed by a Long id in _id and holds a task sequence id, a uid, an
 * optional name, an int status and a double progress. bindValues fills write statements,
 * readEntity and readKey decode a cursor starting at a column offset, and updateKeyAfterInsert
 * stores SQLite's new row id in the entity. Properties ordinals, CREATE TABLE order, bind indexes
 * and cursor offsets must stay aligned.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseReceiverInfo;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_RECEIVER_INFO".
*/
public class BaseReceiverInfoDao extends AbstractDao<BaseReceiverInfo, Long> {

    public static final String TABLENAME = "BASE_RECEIVER_INFO";

    /**
     * Properties of entity BaseReceiverInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n binds at parameter n+1 and reads at offset+n; Progress, ordinal 5, binds at 6
         * and reads at offset+5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskSeqID = new Property(1, long.class, "taskSeqID", false, "TASK_SEQ_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(5, double.class, "progress", false, "PROGRESS");
    }


    public BaseReceiverInfoDao(DaoConfig config) {
        super(config);
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseReceiverInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME allows NULL among the data columns; progress is stored as REAL and the other
        // numbers as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_RECEIVER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TASK_SEQ_ID\" INTEGER NOT NULL ," + // 1: taskSeqID
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"NAME\" TEXT ," + // 3: name
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"PROGRESS\" REAL NOT NULL);" ); // 5: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_RECEIVER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseReceiverInfo entity) {
        // Clearing lets a null name stay NULL on a reused statement instead of keeping the last
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        stmt.bindLong(3, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // status is an int widened to long, while progress is bound as a double to match the REAL
        // column.
        stmt.bindLong(5, entity.getStatus());
        stmt.bindDouble(6, entity.getProgress());
    }

    /**
     * Same bindings for the Android statement type; both overloads must keep identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseReceiverInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        stmt.bindLong(3, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindDouble(6, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseReceiverInfo readEntity(Cursor cursor, int offset) {
        // Only id and name can be NULL, so only they are checked; with offset 3, status comes from
        // column 7.
        BaseReceiverInfo entity = new BaseReceiverInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taskSeqID
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // status
            cursor.getDouble(offset + 5) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseReceiverInfo entity, int offset) {
        // Refills an existing entity, using the same column layout as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskSeqID(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setProgress(cursor.getDouble(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseReceiverInfo entity, long rowId) {
        // _id aliases the row id, so the row id from the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseReceiverInfo entity) {
        // Returns null for a null entity instead of throwing.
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
