/*
 * Maps BaseTask objects to rows of the BASE_TASK SQLite table for greenDAO: it creates and drops
 * the table, writes an entity's 30 fields into a prepared statement, and builds or refills
 * entities from cursor rows. One column order is shared by the Properties ordinals, the CREATE
 * TABLE text, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal), so all
 * four must change together. The `_id` column holds the row key: an insert with no key leaves it
 * unbound, and updateKeyAfterInsert writes the new row id back into the entity. rawQuery lets
 * callers run their own SQL and get whole entities back.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.Keep;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseTask;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_TASK".
*/
public class BaseTaskDao extends AbstractDao<BaseTask, Long> {

    /**
     * Table name used by createTable and dropTable; queries that go through rawQuery must name it
     * themselves.
     */
    public static final String TABLENAME = "BASE_TASK";

    /**
     * Properties of entity BaseTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is (ordinal, Java type, field name, is primary key, column name). The
         * ordinal is the column's position in createTable and its cursor offset in readEntity, and
         * the bind index is the ordinal plus one. For example, Descript has ordinal 11, is bound
         * at index 12 and is read from offset + 11.
         */
        public final static Property SerialVersionUID = new Property(0, long.class, "serialVersionUID", false, "SERIAL_VERSION_UID");
        /**
         * Only primary key property: a nullable Long stored in `_id`, so a new entity can have no
         * key until an insert assigns one.
         */
        public final static Property SeqID = new Property(1, Long.class, "seqID", true, "_id");
        public final static Property OwnerUID = new Property(2, long.class, "ownerUID", false, "OWNER_UID");
        public final static Property SenderUID = new Property(3, long.class, "senderUID", false, "SENDER_UID");
        public final static Property SendName = new Property(4, String.class, "sendName", false, "SEND_NAME");
        public final static Property OrgID = new Property(5, long.class, "orgID", false, "ORG_ID");
        public final static Property ClientTaskID = new Property(6, String.class, "clientTaskID", false, "CLIENT_TASK_ID");
        public final static Property TaskID = new Property(7, long.class, "taskID", false, "TASK_ID");
        public final static Property SelfTask = new Property(8, int.class, "selfTask", false, "SELF_TASK");
        public final static Property MyProgress = new Property(9, double.class, "myProgress", false, "MY_PROGRESS");
        public final static Property IsStar = new Property(10, int.class, "isStar", false, "IS_STAR");
        public final static Property Descript = new Property(11, String.class, "descript", false, "DESCRIPT");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property MyStatus = new Property(13, int.class, "myStatus", false, "MY_STATUS");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Priority = new Property(15, int.class, "priority", false, "PRIORITY");
        public final static Property CommentNum = new Property(16, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property AttachmentNum = new Property(17, int.class, "attachmentNum", false, "ATTACHMENT_NUM");
        public final static Property StartTime = new Property(18, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(19, long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(20, long.class, "createTime", false, "CREATE_TIME");
        public final static Property FinishTime = new Property(21, long.class, "finishTime", false, "FINISH_TIME");
        public final static Property UpdateTime = new Property(22, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IfReceiveRemind = new Property(23, int.class, "ifReceiveRemind", false, "IF_RECEIVE_REMIND");
        public final static Property ReceiveUser = new Property(24, String.class, "receiveUser", false, "RECEIVE_USER");
        public final static Property ReceiveType = new Property(25, String.class, "receiveType", false, "RECEIVE_TYPE");
        public final static Property Path = new Property(26, String.class, "path", false, "PATH");
        public final static Property Session = new Property(27, String.class, "session", false, "SESSION");
        public final static Property Expires = new Property(28, int.class, "expires", false, "EXPIRES");
        public final static Property ServerTime = new Property(29, long.class, "serverTime", false, "SERVER_TIME");

        public Properties() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;

    @Keep
    public List<BaseTask> rawQuery(String sql, String... selectionArg) {
        // readEntity reads columns by position, so the SQL must return every BASE_TASK column in
        // table order starting at column 0, as `SELECT * FROM BASE_TASK WHERE ...` does. Each
        // entry in selectionArg fills one `?` placeholder in order.
        Cursor cursor = this.db.rawQuery(sql, selectionArg);
        // Turns every row into a BaseTask and closes the cursor, so the caller must not use the
        // cursor afterwards. A query that matches no rows gives an empty list.
        return this.loadAllAndCloseCursor(cursor);
    }

    public BaseTaskDao(DaoConfig config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseTaskDao(DaoConfig config, DaoSession daoSession) {
        // The session is kept so that attachEntity can hand it to each entity this DAO attaches.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false a second call fails because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields are declared NOT NULL and String fields are left nullable, matching
        // which columns readEntity checks with isNull. `_id INTEGER PRIMARY KEY` makes the key the
        // SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_TASK\" (" + //
                "\"SERIAL_VERSION_UID\" INTEGER NOT NULL ," + // 0: serialVersionUID
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: seqID
                "\"OWNER_UID\" INTEGER NOT NULL ," + // 2: ownerUID
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 3: senderUID
                "\"SEND_NAME\" TEXT," + // 4: sendName
                "\"ORG_ID\" INTEGER NOT NULL ," + // 5: orgID
                "\"CLIENT_TASK_ID\" TEXT," + // 6: clientTaskID
                "\"TASK_ID\" INTEGER NOT NULL ," + // 7: taskID
                "\"SELF_TASK\" INTEGER NOT NULL ," + // 8: selfTask
                "\"MY_PROGRESS\" REAL NOT NULL ," + // 9: myProgress
                "\"IS_STAR\" INTEGER NOT NULL ," + // 10: isStar
                "\"DESCRIPT\" TEXT," + // 11: descript
                "\"TITLE\" TEXT," + // 12: title
                "\"MY_STATUS\" INTEGER NOT NULL ," + // 13: myStatus
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"PRIORITY\" INTEGER NOT NULL ," + // 15: priority
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 16: commentNum
                "\"ATTACHMENT_NUM\" INTEGER NOT NULL ," + // 17: attachmentNum
                "\"START_TIME\" INTEGER NOT NULL ," + // 18: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 19: endTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 20: createTime
                "\"FINISH_TIME\" INTEGER NOT NULL ," + // 21: finishTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 22: updateTime
                "\"IF_RECEIVE_REMIND\" INTEGER NOT NULL ," + // 23: ifReceiveRemind
                "\"RECEIVE_USER\" TEXT," + // 24: receiveUser
                "\"RECEIVE_TYPE\" TEXT," + // 25: receiveType
                "\"PATH\" TEXT," + // 26: path
                "\"SESSION\" TEXT," + // 27: session
                "\"EXPIRES\" INTEGER NOT NULL ," + // 28: expires
                "\"SERVER_TIME\" INTEGER NOT NULL );"); // 29: serverTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_TASK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseTask entity) {
        // Statements can be reused for several entities, so old bindings are cleared first.
        // Otherwise a null field skipped below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSerialVersionUID());
 
        // A null key is left unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY column and
        // assigns a new row id on insert.
        Long seqID = entity.getSeqID();
        if (seqID != null) {
            stmt.bindLong(2, seqID);
        }
        stmt.bindLong(3, entity.getOwnerUID());
        stmt.bindLong(4, entity.getSenderUID());
 
        // Null Strings are skipped rather than bound, which leaves their parameter NULL after the
        // clearBindings above. The same rule holds for clientTaskID, descript, title, receiveUser,
        // receiveType, path and session.
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(5, sendName);
        }
        stmt.bindLong(6, entity.getOrgID());
 
        String clientTaskID = entity.getClientTaskID();
        if (clientTaskID != null) {
            stmt.bindString(7, clientTaskID);
        }
        stmt.bindLong(8, entity.getTaskID());
        stmt.bindLong(9, entity.getSelfTask());
        // The only floating-point field; it goes to the REAL column MY_PROGRESS at index 10
        // (ordinal 9).
        stmt.bindDouble(10, entity.getMyProgress());
        stmt.bindLong(11, entity.getIsStar());
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(12, descript);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getMyStatus());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getPriority());
        stmt.bindLong(17, entity.getCommentNum());
        stmt.bindLong(18, entity.getAttachmentNum());
        stmt.bindLong(19, entity.getStartTime());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getCreateTime());
        stmt.bindLong(22, entity.getFinishTime());
        stmt.bindLong(23, entity.getUpdateTime());
        stmt.bindLong(24, entity.getIfReceiveRemind());
 
        String receiveUser = entity.getReceiveUser();
        if (receiveUser != null) {
            stmt.bindString(25, receiveUser);
        }
 
        String receiveType = entity.getReceiveType();
        if (receiveType != null) {
            stmt.bindString(26, receiveType);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(27, path);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(28, session);
        }
        // The last two parameters, 29 and 30, match ordinals 28 and 29, so all 30 columns are
        // bound.
        stmt.bindLong(29, entity.getExpires());
        stmt.bindLong(30, entity.getServerTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseTask entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Any change to the column list has to be made in both methods.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSerialVersionUID());
 
        Long seqID = entity.getSeqID();
        if (seqID != null) {
            stmt.bindLong(2, seqID);
        }
        stmt.bindLong(3, entity.getOwnerUID());
        stmt.bindLong(4, entity.getSenderUID());
 
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(5, sendName);
        }
        stmt.bindLong(6, entity.getOrgID());
 
        String clientTaskID = entity.getClientTaskID();
        if (clientTaskID != null) {
            stmt.bindString(7, clientTaskID);
        }
        stmt.bindLong(8, entity.getTaskID());
        stmt.bindLong(9, entity.getSelfTask());
        stmt.bindDouble(10, entity.getMyProgress());
        stmt.bindLong(11, entity.getIsStar());
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(12, descript);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getMyStatus());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getPriority());
        stmt.bindLong(17, entity.getCommentNum());
        stmt.bindLong(18, entity.getAttachmentNum());
        stmt.bindLong(19, entity.getStartTime());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getCreateTime());
        stmt.bindLong(22, entity.getFinishTime());
        stmt.bindLong(23, entity.getUpdateTime());
        stmt.bindLong(24, entity.getIfReceiveRemind());
 
        String receiveUser = entity.getReceiveUser();
        if (receiveUser != null) {
            stmt.bindString(25, receiveUser);
        }
 
        String receiveType = entity.getReceiveType();
        if (receiveType != null) {
            stmt.bindString(26, receiveType);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(27, path);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(28, session);
        }
        stmt.bindLong(29, entity.getExpires());
        stmt.bindLong(30, entity.getServerTime());
    }

    @Override
    protected final void attachEntity(BaseTask entity) {
        // After the base class runs, the entity gets this DAO's session reference.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column 1 of the row, after SERIAL_VERSION_UID. A NULL there gives a null
        // key instead of 0.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BaseTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row starting at offset, which lets the row's columns begin
        // later in a wider cursor. Only the nullable TEXT columns and `_id` are checked with
        // isNull, and the others are read directly. The arguments follow the column order, so they
        // must match BaseTask's constructor parameter order.
        BaseTask entity = new BaseTask( //
            cursor.getLong(offset + 0), // serialVersionUID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seqID
            cursor.getLong(offset + 2), // ownerUID
            cursor.getLong(offset + 3), // senderUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sendName
            cursor.getLong(offset + 5), // orgID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clientTaskID
            cursor.getLong(offset + 7), // taskID
            cursor.getInt(offset + 8), // selfTask
            cursor.getDouble(offset + 9), // myProgress
            cursor.getInt(offset + 10), // isStar
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // descript
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.getInt(offset + 13), // myStatus
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // priority
            cursor.getInt(offset + 16), // commentNum
            cursor.getInt(offset + 17), // attachmentNum
            cursor.getLong(offset + 18), // startTime
            cursor.getLong(offset + 19), // endTime
            cursor.getLong(offset + 20), // createTime
            cursor.getLong(offset + 21), // finishTime
            cursor.getLong(offset + 22), // updateTime
            cursor.getInt(offset + 23), // ifReceiveRemind
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiveUser
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // receiveType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // path
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // session
            cursor.getInt(offset + 28), // expires
            cursor.getLong(offset + 29) // serverTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseTask entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one, using the same offsets and null handling as the method above.
        entity.setSerialVersionUID(cursor.getLong(offset + 0));
        entity.setSeqID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerUID(cursor.getLong(offset + 2));
        entity.setSenderUID(cursor.getLong(offset + 3));
        entity.setSendName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgID(cursor.getLong(offset + 5));
        entity.setClientTaskID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskID(cursor.getLong(offset + 7));
        entity.setSelfTask(cursor.getInt(offset + 8));
        entity.setMyProgress(cursor.getDouble(offset + 9));
        entity.setIsStar(cursor.getInt(offset + 10));
        entity.setDescript(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMyStatus(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setPriority(cursor.getInt(offset + 15));
        entity.setCommentNum(cursor.getInt(offset + 16));
        entity.setAttachmentNum(cursor.getInt(offset + 17));
        entity.setStartTime(cursor.getLong(offset + 18));
        entity.setEndTime(cursor.getLong(offset + 19));
        entity.setCreateTime(cursor.getLong(offset + 20));
        entity.setFinishTime(cursor.getLong(offset + 21));
        entity.setUpdateTime(cursor.getLong(offset + 22));
        entity.setIfReceiveRemind(cursor.getInt(offset + 23));
        entity.setReceiveUser(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReceiveType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSession(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setExpires(cursor.getInt(offset + 28));
        entity.setServerTime(cursor.getLong(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseTask entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so an entity inserted with a
        // null seqID ends up holding its new key.
        entity.setSeqID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseTask entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getSeqID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO change and reload rows of entities that already exist.
        return true;
    }
    
}
