// Stand-in for DBFlow's model adapter: the generated table code fills it; it makes the table, saves
// (insert or replace) and loads models. Values always go in as parameters.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * In DBFlow, the database helper makes each table when the database is created, and save() calls
 * exists() to choose between an update and an insert. This adapter instead runs the creation query
 * on its first getDatabase() call. Its save() is an insert that replaces any row with the same
 * primary or unique key, so columns not bound fall back to their defaults.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private boolean created;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
        DatabaseHolder.putModelAdapter(getModelClass(), this);
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    /** The model's database, with its table made on first use. */
    public synchronized DatabaseWrapper getDatabase() {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        if (!created) {
            database.execSQL(getCreationQuery());
            created = true;
        }
        return database;
    }

    /** Inserts the model, or replaces the row with the same primary key. */
    public void save(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        getDatabase().insertWithOnConflict(getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The models whose rows match the conditions (all of them for null). */
    public List<T> query(ConditionGroup where) {
        String query = "SELECT * FROM " + getTableName();
        if (where != null && !where.getQuery().isEmpty()) {
            query += " WHERE " + where.getQuery();
        }
        Cursor cursor = getDatabase().rawQuery(query, where == null ? null : where.getArgs());
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = newInstance();
                loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public int delete(ConditionGroup where) {
        return getDatabase().delete(getTableName(), where == null ? null : where.getQuery(), where == null ? null : where.getArgs());
    }
}
