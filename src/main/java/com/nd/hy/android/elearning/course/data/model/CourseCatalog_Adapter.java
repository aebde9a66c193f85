/*
 * Moves CourseCatalog models between the `course_catalog` table and memory for the DBFlow runtime.
 * bindToInsertValues and bindToInsertStatement write the three string fields, and loadFromCursor
 * reads them back. getPrimaryConditionClause, used by exists, finds a row by its two-column key.
 * Every column lookup goes through the static properties of CourseCatalog_Table, so the names
 * here, in the SQL strings and in that class must stay in step.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps CourseCatalog rows of `course_catalog` to and from models; the column order of the insert
 * query, the bind positions and the creation query agree.
 */
public final class CourseCatalog_Adapter extends ModelAdapter<CourseCatalog> {
    public CourseCatalog_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Defso) {
        super(databaseDefinition_Defso);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final Class<CourseCatalog> getModelClass() {
        return CourseCatalog.class;
    }

    @Override
    public final String getTableName() {
        return "`course_catalog`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        return CourseCatalog_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseCatalog model) {
        // Every column gets an entry, and a null field is written as an explicit NULL rather than
        // left out, so an update built from these values clears any column whose field is null.
        if (model.getId() != null) {
            values.put(CourseCatalog_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(CourseCatalog_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseCatalog_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseCatalog_Table.user_id.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(CourseCatalog_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(CourseCatalog_Table.title.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseCatalog model) {
        // Updates reuse the insert values, so an update also rewrites _id and user_id with the
        // model's current key.
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseCatalog model, int start) {
        // Positions are 1-based, as SQLite statement parameters are, and shifted by start. With
        // start 0 the id binds to 1, the user id to 2 and the title to 3, one per placeholder of
        // the insert query.
        if (model.getId() != null) {
            statement.bindString(start + 1, model.getId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 2, model.getUserId());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getTitle() != null) {
            statement.bindString(start + 3, model.getTitle());
        } else {
            statement.bindNull(start + 3);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseCatalog model) {
        // Start 0 assumes the statement begins with these three placeholders; a statement with
        // leading parameters needs bindToInsertStatement with its own offset.
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to getInsertStatementQuery, so a statement compiled from either text binds the
        // same way.
        return "INSERT INTO `course_catalog`(`_id`,`user_id`,`title`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is the pair (_id, user_id), so one catalog id can be stored once per user id.
        // This plain INSERT has no conflict clause, so inserting an existing pair fails on the
        // constraint instead of replacing the row.
        return "CREATE TABLE IF NOT EXISTS `course_catalog`(`_id` TEXT,`user_id` TEXT,`title` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseCatalog model) {
        // getColumnIndex gives -1 when the cursor lacks the column, so a narrower projection
        // leaves that field null instead of throwing. Every field is assigned on each call, so a
        // reused model keeps no value from an earlier row.
        int index__id = cursor.getColumnIndex("_id");
        if (index__id != -1 && !cursor.isNull(index__id)) {
            model.setId(cursor.getString(index__id));
        } else {
            model.setId(null);
        }
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getString(index_user_id));
        } else {
            model.setUserId(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
    }

    @Override
    public final boolean exists(CourseCatalog model, DatabaseWrapper wrapper) {
        // An empty property list makes this COUNT(*) over the rows that match the key clause. Any
        // count above zero, 2 included, means the model exists.
        return new Select(Method.count(new IProperty[0])).from(CourseCatalog.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseCatalog model) {
        // A row matches only when both the id and the user id agree; title plays no part in
        // finding it.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseCatalog_Table._id.eq(model.getId()));
        clause.and(CourseCatalog_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseCatalog newInstance() {
        // Gives the runtime a blank model, which loadFromCursor then fills.
        return new CourseCatalog();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // The lookup is delegated, so an unknown column throws the same IllegalArgumentException
        // as in CourseCatalog_Table.
        return CourseCatalog_Table.getProperty(columnName);
    }
}
