/*
 * DBFlow ModelAdapter for CourseActionRule. It writes the five fields either into ContentValues or
 * into a compiled insert statement, and reads them back from a cursor. It also builds the (_id,
 * user_id) key condition that exists counts against. Column names come from
 * CourseActionRule_Table, so a column change touches that class, both queries, both bind methods
 * and loadFromCursor together.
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
 * Maps CourseActionRule rows of `course_action_rule` to and from models; the column order of the insert
 * query, the bind positions and the creation query agree.
 */
public final class CourseActionRule_Adapter extends ModelAdapter<CourseActionRule> {
    public CourseActionRule_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Defso) {
        super(databaseDefinition_Defso);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final Class<CourseActionRule> getModelClass() {
        return CourseActionRule.class;
    }

    @Override
    public final String getTableName() {
        // Backquoted so the name can be spliced straight into SQL text.
        return "`course_action_rule`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseActionRule_Table.getAllColumnProperties();
    }

    /**
     * A null string becomes an explicit SQL NULL rather than being left out, so an update through
     * bindToContentValues also clears a column that the model holds as null.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CourseActionRule model) {
        if (model.getId() != null) {
            values.put(CourseActionRule_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(CourseActionRule_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseActionRule_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseActionRule_Table.user_id.getCursorKey());
        }
        if (model.getAction() != null) {
            values.put(CourseActionRule_Table.action.getCursorKey(), model.getAction());
        } else {
            values.putNull(CourseActionRule_Table.action.getCursorKey());
        }
        // SQLite has no boolean type, so allow is stored as INTEGER 1 or 0.
        values.put(CourseActionRule_Table.allow.getCursorKey(), model.getAllow() ? 1 : 0);
        if (model.getMessage() != null) {
            values.put(CourseActionRule_Table.message.getCursorKey(), model.getMessage());
        } else {
            values.putNull(CourseActionRule_Table.message.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseActionRule model) {
        // Updates write the same column set as inserts, key columns included.
        this.bindToInsertValues(values, model);
    }

    /**
     * start shifts every position: the five values land at start+1 to start+5. With start 0 they
     * fill the question marks 1 to 5 of the insert query, in its column order.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseActionRule model, int start) {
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
        if (model.getAction() != null) {
            statement.bindString(start + 3, model.getAction());
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.getAllow() ? 1 : 0);
        if (model.getMessage() != null) {
            statement.bindString(start + 5, model.getMessage());
        } else {
            statement.bindNull(start + 5);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseActionRule model) {
        // Offset 0 suits a statement whose only placeholders are this table's five.
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`action`,`allow`,`message`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`action`,`allow`,`message`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // With the composite key, one rule id is stored once per user; a second insert with the
        // same _id and user_id conflicts.
        return "CREATE TABLE IF NOT EXISTS `course_action_rule`(`_id` TEXT,`user_id` TEXT,`action` TEXT,`allow` INTEGER,`message` TEXT, PRIMARY KEY(`_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseActionRule model) {
        // getColumnIndex gives -1 when the cursor lacks the column, as with a partial projection.
        // In that case, or when the value is NULL, the field is set to null, so a reused model
        // keeps no stale value.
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
        int index_action = cursor.getColumnIndex("action");
        if (index_action != -1 && !cursor.isNull(index_action)) {
            model.setAction(cursor.getString(index_action));
        } else {
            model.setAction(null);
        }
        int index_allow = cursor.getColumnIndex("allow");
        if (index_allow != -1 && !cursor.isNull(index_allow)) {
            // Only a stored 1 reads back as true; any other number, such as 2, gives false.
            model.setAllow(cursor.getInt(index_allow) == 1);
        } else {
            // A missing or NULL allow column reads as false, the same as a denied action.
            model.setAllow(false);
        }
        int index_message = cursor.getColumnIndex("message");
        if (index_message != -1 && !cursor.isNull(index_message)) {
            model.setMessage(cursor.getString(index_message));
        } else {
            model.setMessage(null);
        }
    }

    @Override
    public final boolean exists(CourseActionRule model, DatabaseWrapper wrapper) {
        // The row exists when the count of rows matching both key columns is above zero.
        return new Select(Method.count(new IProperty[0])).from(CourseActionRule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseActionRule model) {
        // Both key columns are always part of the condition, matching the primary key in the
        // creation query.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseActionRule_Table._id.eq(model.getId()));
        clause.and(CourseActionRule_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseActionRule newInstance() {
        return new CourseActionRule();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return CourseActionRule_Table.getProperty(columnName);
    }
}
