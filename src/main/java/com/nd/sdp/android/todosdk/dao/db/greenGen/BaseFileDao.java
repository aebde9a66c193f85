/*
 * Maps BaseFile objects to rows of BASE_FILE and back through greenDAO's AbstractDao. Each row is
 * keyed by a Long id in the _id column and holds a task sequence id, a file type, a size and four
 * optional text fields for name, local path, MD5 and dentry id. The base class calls bindValues
 * when writing, readEntity and readKey when reading a cursor from a given column offset, and
 * updateKeyAfterInsert after an insert to store the new row id. Properties ordinals, CREATE TABLE,
 * bind indexes and cursor offsets share one column order, so a column added or moved must be
 * changed in every one of them.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseFile;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_FILE".
*/
public class BaseFileDao extends AbstractDao<BaseFile, Long> {

    public static final String TABLENAME = "BASE_FILE";

    /**
     * Properties of entity BaseFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n pairs with bind index n+1 and cursor offset+n; DentryId, ordinal 7, binds at 8
         * and reads at offset+7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskSeqID = new Property(1, long.class, "taskSeqID", false, "TASK_SEQ_ID");
        public final static Property FileType = new Property(2, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property LocalPath = new Property(4, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Md5 = new Property(5, String.class, "md5", false, "MD5");
        public final static Property FileSize = new Property(6, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DentryId = new Property(7, String.class, "dentryId", false, "DENTRY_ID");
    }


    public BaseFileDao(DaoConfig config) {
        super(config);
        // Boolean.FALSE unboxes to false, so the print is never reached.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three integer data columns are NOT NULL and match primitive fields; the four TEXT
        // columns allow NULL and match String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TASK_SEQ_ID\" INTEGER NOT NULL ," + // 1: taskSeqID
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 2: fileType
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"LOCAL_PATH\" TEXT ," + // 4: localPath
                "\"MD5\" TEXT ," + // 5: md5
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"DENTRY_ID\" TEXT);" ); // 7: dentryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseFile entity) {
        // Clearing lets each null string below stay NULL instead of carrying the previous entity's
        // value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        // fileType is an int widened to long for binding; getInt reads it back.
        stmt.bindLong(3, entity.getFileType());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }
        // fileSize is bound between the md5 and dentryId strings because it sits at position 7 in
        // the table.
        stmt.bindLong(7, entity.getFileSize());

        String dentryId = entity.getDentryId();
        if (dentryId != null) {
            stmt.bindString(8, dentryId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the Android statement type; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskSeqID());
        stmt.bindLong(3, entity.getFileType());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }
        stmt.bindLong(7, entity.getFileSize());

        String dentryId = entity.getDentryId();
        if (dentryId != null) {
            stmt.bindString(8, dentryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseFile readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull checks because the table forbids NULL there;
        // with offset 0, md5 comes from column 5 and fileSize from column 6.
        BaseFile entity = new BaseFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taskSeqID
            cursor.getInt(offset + 2), // fileType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // localPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // md5
            cursor.getLong(offset + 6), // fileSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dentryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseFile entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskSeqID(cursor.getLong(offset + 1));
        entity.setFileType(cursor.getInt(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getLong(offset + 6));
        entity.setDentryId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseFile entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias for the row id, so the insert's row id is the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseFile entity) {
        // A null entity yields null rather than throwing.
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
