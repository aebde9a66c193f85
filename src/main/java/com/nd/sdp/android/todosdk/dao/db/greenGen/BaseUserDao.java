/*
 * Maps BaseUser objects to rows of the seven-column BASE_USER table for greenDAO: it creates and
 * drops the table, binds an entity's fields into statements, and builds or refills entities from
 * cursor rows. The same column order is used for the Properties ordinals, the CREATE TABLE text,
 * the bind indices (ordinal + 1) and the cursor offsets. Unlike BASE_TASK, the `_id` key column is
 * fifth (ordinal 4), so readKey and updateKeyAfterInsert work on the uid field.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseUser;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_USER".
*/
public class BaseUserDao extends AbstractDao<BaseUser, Long> {

    public static final String TABLENAME = "BASE_USER";

    /**
     * Properties of entity BaseUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column position, with the bind index one higher. For example, UserName
         * has ordinal 2, is bound at index 3 and is read at offset + 2.
         */
        public final static Property CurrentClientUid = new Property(0, long.class, "currentClientUid", false, "CURRENT_CLIENT_UID");
        public final static Property IsStar = new Property(1, int.class, "isStar", false, "IS_STAR");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Priority = new Property(3, int.class, "priority", false, "PRIORITY");
        /**
         * Primary key: a nullable Long in `_id` at ordinal 4, filled by updateKeyAfterInsert when
         * an entity is inserted without one.
         */
        public final static Property Uid = new Property(4, Long.class, "uid", true, "_id");
        public final static Property EndTime = new Property(5, int.class, "endTime", false, "END_TIME");
        public final static Property SortType = new Property(6, int.class, "sortType", false, "SORT_TYPE");

        public Properties() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Null unless the two-argument constructor was used. attachEntity passes it on to entities as
     * is.
     */
    private DaoSession daoSession;


    public BaseUserDao(DaoConfig config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_NAME is the only nullable column besides the `_id` key. All other columns are NOT
        // NULL integers backed by primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_USER\" (" + //
                "\"CURRENT_CLIENT_UID\" INTEGER NOT NULL ," + // 0: currentClientUid
                "\"IS_STAR\" INTEGER NOT NULL ," + // 1: isStar
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
                "\"_id\" INTEGER PRIMARY KEY ," + // 4: uid
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"SORT_TYPE\" INTEGER NOT NULL );"); // 6: sortType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseUser entity) {
        // Clears earlier bindings so that a skipped null userName or uid is stored as NULL and not
        // as the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCurrentClientUid());
        stmt.bindLong(2, entity.getIsStar());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getPriority());
 
        // A null uid leaves parameter 5 unbound, so SQLite assigns a new row id for `_id` on
        // insert.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(5, uid);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getSortType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseUser entity) {
        // Must stay identical to the DatabaseStatement overload above, index for index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCurrentClientUid());
        stmt.bindLong(2, entity.getIsStar());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getPriority());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(5, uid);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getSortType());
    }

    @Override
    protected final void attachEntity(BaseUser entity) {
        super.attachEntity(entity);
        // Gives each attached entity this DAO's session reference.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 4 because `_id` is the fifth column. A NULL there gives a
        // null key instead of 0.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public BaseUser readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order from offset + 0 to offset + 6, with isNull checks only
        // for userName and uid.
        BaseUser entity = new BaseUser( //
            cursor.getLong(offset + 0), // currentClientUid
            cursor.getInt(offset + 1), // isStar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // uid
            cursor.getInt(offset + 5), // endTime
            cursor.getInt(offset + 6) // sortType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseUser entity, int offset) {
        // Refills an existing entity in place, with the same offsets and null checks as the method
        // above.
        entity.setCurrentClientUid(cursor.getLong(offset + 0));
        entity.setIsStar(cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getInt(offset + 5));
        entity.setSortType(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseUser entity, long rowId) {
        // Stores the row id from the insert into uid, so the entity can be found by that key
        // afterwards.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaseUser entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets rows of existing BaseUser entities be updated and reloaded through this DAO.
        return true;
    }
    
}
