/*
 * Maps BaseAgent objects to and from rows of BASE_AGENT through greenDAO's AbstractDao, keyed by a
 * Long id held in the _id column. createTable and dropTable issue the schema SQL. For writes the
 * base class calls bindValues to fill statement parameters; for reads it calls readEntity and
 * readKey with the cursor offset where this table's columns begin. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity. Column positions must agree in four
 * places: the Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor
 * offsets.
 */
package com.nd.sdp.android.todosdk.dao.db.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.android.todosdk.dao.db.bean.BaseAgent;
import com.nd.sdp.imapp.fix.Hack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASE_AGENT".
*/
public class BaseAgentDao extends AbstractDao<BaseAgent, Long> {

    public static final String TABLENAME = "BASE_AGENT";

    /**
     * Properties of entity BaseAgent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property with ordinal n is bound at parameter n+1 and read at cursor offset+n;
         * AgentName, ordinal 3, binds at 4 and reads at offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerUid = new Property(1, long.class, "ownerUid", false, "OWNER_UID");
        public final static Property AgentUid = new Property(2, long.class, "agentUid", false, "AGENT_UID");
        public final static Property AgentName = new Property(3, String.class, "agentName", false, "AGENT_NAME");
    }


    public BaseAgentDao(DaoConfig config) {
        super(config);
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public BaseAgentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_AGENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OWNER_UID\" INTEGER NOT NULL ," + // 1: ownerUid
                "\"AGENT_UID\" INTEGER NOT NULL ," + // 2: agentUid
                "\"AGENT_NAME\" TEXT);" ); // 3: agentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_AGENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseAgent entity) {
        // Clearing first makes any parameter skipped below bind as NULL, rather than keep a value
        // from an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerUid());
        stmt.bindLong(3, entity.getAgentUid());

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(4, agentName);
        }
    }

    /**
     * Same bindings for the Android statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseAgent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerUid());
        stmt.bindLong(3, entity.getAgentUid());

        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(4, agentName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseAgent readEntity(Cursor cursor, int offset) {
        // The two uid columns are NOT NULL, so they are read with no isNull check; with offset 2,
        // ownerUid comes from cursor column 3.
        BaseAgent entity = new BaseAgent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // ownerUid
            cursor.getLong(offset + 2), // agentUid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // agentName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BaseAgent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerUid(cursor.getLong(offset + 1));
        entity.setAgentUid(cursor.getLong(offset + 2));
        entity.setAgentName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BaseAgent entity, long rowId) {
        // Because _id is the row id, the row id from the insert is the new primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BaseAgent entity) {
        // A null entity yields a null key instead of throwing.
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
