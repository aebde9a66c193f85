/*
 * Maps CachedPacket objects to rows of the CACHED_PACKET table for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into an insert or update statement, and
 * readKey and the two readEntity methods turn a cursor row back into an object. Column positions 0
 * to 3 (id, cmd, content, writeTime) are shared by the Properties ordinals, the CREATE TABLE
 * order, bind slots 1 to 4 and the cursor offsets, so all of them must change together. The key is
 * the _id column; it is null until insert and then filled in by updateKeyAfterInsert.
 */
package com.nd.sdp.im.transportlayer.cache.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.im.transportlayer.cache.bean.CachedPacket;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CACHED_PACKET".
*/
public class CachedPacketDao extends AbstractDao<CachedPacket, Long> {

    public static final String TABLENAME = "CACHED_PACKET";

    /**
     * Properties of entity CachedPacket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the cursor offset that readEntity uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cmd = new Property(1, String.class, "cmd", false, "CMD");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property WriteTime = new Property(3, long.class, "writeTime", false, "WRITE_TIME");
    }

    public CachedPacketDao(DaoConfig config) {
        super(config);
    }

    public CachedPacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY lets SQLite assign a row id when none is bound. WRITE_TIME is
        // NOT NULL because it maps to a primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHED_PACKET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CMD\" TEXT ," + // 1: cmd
                "\"CONTENT\" TEXT ," + // 2: content
                "\"WRITE_TIME\" INTEGER NOT NULL);" ); // 3: writeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHED_PACKET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CachedPacket entity) {
        // Clearing first stops a value bound for a previous entity from carrying over into a null
        // field of this one; unbound slots are written as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(2, cmd);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // writeTime is a primitive and is always bound; a value that was never set is stored as 0.
        stmt.bindLong(4, entity.getWriteTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CachedPacket entity) {
        // Same binding as the DatabaseStatement version above, for paths that pass a raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(2, cmd);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getWriteTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. With offset 0, _id is
        // column 0 and WRITE_TIME is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CachedPacket readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, so a NULL becomes null
        // rather than a default value; writeTime is read directly because its column is NOT NULL.
        CachedPacket entity = new CachedPacket( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cmd
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // writeTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CachedPacket entity, int offset) {
        // Refills an existing object in place, using the same column layout as the readEntity that
        // constructs a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCmd(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWriteTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CachedPacket entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates and
        // deletes find the row by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CachedPacket entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity, not only inserts and
        // deletes.
        return true;
    }

}
