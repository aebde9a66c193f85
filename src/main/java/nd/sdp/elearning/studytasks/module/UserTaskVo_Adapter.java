/*
 * Maps UserTaskVo objects to and from rows of the sixteen-column user_task_vo table through
 * DBFlow's ModelAdapter contract. Writes go through bindToInsertValues for ContentValues or
 * bindToInsertStatement for prepared statements. Both fill the columns in one fixed order, which
 * must match the INSERT text and UserTaskVo_Table.getAllColumnProperties. Reads go through
 * loadFromCursor, which finds each column by name and fills a model supplied by the caller. A row
 * is identified by the pair user_task_id and user_id; getPrimaryConditionClause turns that pair
 * into the WHERE clause that exists counts against.
 */
package nd.sdp.elearning.studytasks.module;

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
 * Declares no fields, so one instance carries no per-row state between calls and can serve every
 * UserTaskVo.
 */
public final class UserTaskVo_Adapter extends ModelAdapter<UserTaskVo> {
    public UserTaskVo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Defso) {
        super(databaseDefinition_Defso);
        // Only the database definition is passed on to ModelAdapter. Boolean.FALSE unboxes to
        // false, so the print below never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final Class<UserTaskVo> getModelClass() {
        return UserTaskVo.class;
    }

    /**
     * The name comes back already wrapped in backticks, the same quoting the SQL strings below use
     * for it.
     */
    @Override
    public final String getTableName() {
        return "`user_task_vo`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserTaskVo_Table.getAllColumnProperties();
    }

    /**
     * A reference field that is null is written with putNull, so its key is still present in
     * values. The numeric fields are put without any null check, so this method never leaves those
     * columns out of values.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, UserTaskVo model) {
        if (model.getUserTaskId() != null) {
            values.put(UserTaskVo_Table.user_task_id.getCursorKey(), model.getUserTaskId());
        } else {
            values.putNull(UserTaskVo_Table.user_task_id.getCursorKey());
        }
        if (model.getTaskId() != null) {
            values.put(UserTaskVo_Table.task_id.getCursorKey(), model.getTaskId());
        } else {
            values.putNull(UserTaskVo_Table.task_id.getCursorKey());
        }
        // user_id is one half of the primary key and, unlike the string columns, is written
        // without a null check.
        values.put(UserTaskVo_Table.user_id.getCursorKey(), model.getUserId());
        if (model.getTaskName() != null) {
            values.put(UserTaskVo_Table.task_name.getCursorKey(), model.getTaskName());
        } else {
            values.putNull(UserTaskVo_Table.task_name.getCursorKey());
        }
        if (model.getTaskIntro() != null) {
            values.put(UserTaskVo_Table.task_intro.getCursorKey(), model.getTaskIntro());
        } else {
            values.putNull(UserTaskVo_Table.task_intro.getCursorKey());
        }
        if (model.getTaskCover() != null) {
            values.put(UserTaskVo_Table.task_cover.getCursorKey(), model.getTaskCover());
        } else {
            values.putNull(UserTaskVo_Table.task_cover.getCursorKey());
        }
        values.put(UserTaskVo_Table.order_require.getCursorKey(), model.getOrderRequire());
        values.put(UserTaskVo_Table.sub_task_count.getCursorKey(), model.getSubTaskCount());
        values.put(UserTaskVo_Table.status.getCursorKey(), model.getStatus());
        if (model.getStartTime() != null) {
            values.put(UserTaskVo_Table.start_time.getCursorKey(), model.getStartTime());
        } else {
            values.putNull(UserTaskVo_Table.start_time.getCursorKey());
        }
        if (model.getEndTime() != null) {
            values.put(UserTaskVo_Table.end_time.getCursorKey(), model.getEndTime());
        } else {
            values.putNull(UserTaskVo_Table.end_time.getCursorKey());
        }
        if (model.getStartLearnTime() != null) {
            values.put(UserTaskVo_Table.start_learn_time.getCursorKey(), model.getStartLearnTime());
        } else {
            values.putNull(UserTaskVo_Table.start_learn_time.getCursorKey());
        }
        if (model.getLastLearnTime() != null) {
            values.put(UserTaskVo_Table.last_learn_time.getCursorKey(), model.getLastLearnTime());
        } else {
            values.putNull(UserTaskVo_Table.last_learn_time.getCursorKey());
        }
        values.put(UserTaskVo_Table.is_read.getCursorKey(), model.getIsRead());
        values.put(UserTaskVo_Table.finished_sub_task_count.getCursorKey(), model.getFinishSubTaskCount());
        values.put(UserTaskVo_Table.process.getCursorKey(), model.getProcess());
    }

    /**
     * Updates reuse the insert mapping, so each update writes all sixteen columns, including both
     * key columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UserTaskVo model) {
        this.bindToInsertValues(values, model);
    }

    /**
     * SQLite parameter indexes are 1-based, hence start + 1 for the first column. Offset k must
     * name the k-th column in getInsertStatementQuery; for example, start + 3 is user_id. If
     * either order changes without the other, values silently land in the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserTaskVo model, int start) {
        if (model.getUserTaskId() != null) {
            statement.bindString(start + 1, model.getUserTaskId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getTaskId() != null) {
            statement.bindString(start + 2, model.getTaskId());
        } else {
            statement.bindNull(start + 2);
        }
        // user_id goes through bindLong; the int columns further down also use bindLong, which
        // widens them to fit SQLite's INTEGER storage.
        statement.bindLong(start + 3, model.getUserId());
        if (model.getTaskName() != null) {
            statement.bindString(start + 4, model.getTaskName());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getTaskIntro() != null) {
            statement.bindString(start + 5, model.getTaskIntro());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getTaskCover() != null) {
            statement.bindString(start + 6, model.getTaskCover());
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.getOrderRequire());
        statement.bindLong(start + 8, model.getSubTaskCount());
        statement.bindLong(start + 9, model.getStatus());
        if (model.getStartTime() != null) {
            statement.bindString(start + 10, model.getStartTime());
        } else {
            statement.bindNull(start + 10);
        }
        if (model.getEndTime() != null) {
            statement.bindString(start + 11, model.getEndTime());
        } else {
            statement.bindNull(start + 11);
        }
        if (model.getStartLearnTime() != null) {
            statement.bindString(start + 12, model.getStartLearnTime());
        } else {
            statement.bindNull(start + 12);
        }
        if (model.getLastLearnTime() != null) {
            statement.bindString(start + 13, model.getLastLearnTime());
        } else {
            statement.bindNull(start + 13);
        }
        statement.bindLong(start + 14, model.getIsRead());
        statement.bindLong(start + 15, model.getFinishSubTaskCount());
        statement.bindLong(start + 16, model.getProcess());
    }

    /**
     * With offset 0 the sixteen values fill placeholders 1 through 16 of the compiled INSERT.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, UserTaskVo model) {
        this.bindToInsertStatement(statement, model, 0);
    }

    /**
     * This is a plain INSERT with no conflict clause. Inserting a second row with an existing
     * user_task_id and user_id pair therefore violates the primary key instead of replacing the
     * row.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_task_vo`(`user_task_id`,`task_id`,`user_id`,`task_name`,`task_intro`,`task_cover`,`order_require`,`sub_task_count`,`status`,`start_time`,`end_time`,`start_learn_time`,`last_learn_time`,`is_read`,`finished_sub_task_count`,`process`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the same text as getInsertStatementQuery, so any change to the column list has to be
     * made in both methods.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_task_vo`(`user_task_id`,`task_id`,`user_id`,`task_name`,`task_intro`,`task_cover`,`order_require`,`sub_task_count`,`status`,`start_time`,`end_time`,`start_learn_time`,`last_learn_time`,`is_read`,`finished_sub_task_count`,`process`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The key is the composite (user_task_id, user_id), and neither column is generated, so the
     * model must carry both values. The times are stored as TEXT, so sorting on them compares
     * strings. IF NOT EXISTS makes the statement harmless on an existing table, but it does not
     * change a table whose columns differ from these.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_task_vo`(`user_task_id` TEXT,`task_id` TEXT,`user_id` INTEGER,`task_name` TEXT,`task_intro` TEXT,`task_cover` TEXT,`order_require` INTEGER,`sub_task_count` INTEGER,`status` INTEGER,`start_time` TEXT,`end_time` TEXT,`start_learn_time` TEXT,`last_learn_time` TEXT,`is_read` INTEGER,`finished_sub_task_count` INTEGER,`process` INTEGER, PRIMARY KEY(`user_task_id`,`user_id`));";
    }

    /**
     * Each column is looked up by name, so a cursor from a projection that omits columns still
     * loads. A column that is missing (index -1) or NULL becomes null for string fields and 0 for
     * numeric ones. For example, a cursor holding only task_id leaves userTaskId null and sets
     * userId, status and process to 0.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UserTaskVo model) {
        int index_user_task_id = cursor.getColumnIndex("user_task_id");
        if (index_user_task_id != -1 && !cursor.isNull(index_user_task_id)) {
            model.setUserTaskId(cursor.getString(index_user_task_id));
        } else {
            model.setUserTaskId(null);
        }
        int index_task_id = cursor.getColumnIndex("task_id");
        if (index_task_id != -1 && !cursor.isNull(index_task_id)) {
            model.setTaskId(cursor.getString(index_task_id));
        } else {
            model.setTaskId(null);
        }
        // user_id is read with getLong to match its LongProperty. The remaining numeric columns
        // use getInt.
        int index_user_id = cursor.getColumnIndex("user_id");
        if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
            model.setUserId(cursor.getLong(index_user_id));
        } else {
            model.setUserId(0L);
        }
        int index_task_name = cursor.getColumnIndex("task_name");
        if (index_task_name != -1 && !cursor.isNull(index_task_name)) {
            model.setTaskName(cursor.getString(index_task_name));
        } else {
            model.setTaskName(null);
        }
        int index_task_intro = cursor.getColumnIndex("task_intro");
        if (index_task_intro != -1 && !cursor.isNull(index_task_intro)) {
            model.setTaskIntro(cursor.getString(index_task_intro));
        } else {
            model.setTaskIntro(null);
        }
        int index_task_cover = cursor.getColumnIndex("task_cover");
        if (index_task_cover != -1 && !cursor.isNull(index_task_cover)) {
            model.setTaskCover(cursor.getString(index_task_cover));
        } else {
            model.setTaskCover(null);
        }
        int index_order_require = cursor.getColumnIndex("order_require");
        if (index_order_require != -1 && !cursor.isNull(index_order_require)) {
            model.setOrderRequire(cursor.getInt(index_order_require));
        } else {
            model.setOrderRequire(0);
        }
        int index_sub_task_count = cursor.getColumnIndex("sub_task_count");
        if (index_sub_task_count != -1 && !cursor.isNull(index_sub_task_count)) {
            model.setSubTaskCount(cursor.getInt(index_sub_task_count));
        } else {
            model.setSubTaskCount(0);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getInt(index_status));
        } else {
            model.setStatus(0);
        }
        int index_start_time = cursor.getColumnIndex("start_time");
        if (index_start_time != -1 && !cursor.isNull(index_start_time)) {
            model.setStartTime(cursor.getString(index_start_time));
        } else {
            model.setStartTime(null);
        }
        int index_end_time = cursor.getColumnIndex("end_time");
        if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
            model.setEndTime(cursor.getString(index_end_time));
        } else {
            model.setEndTime(null);
        }
        int index_start_learn_time = cursor.getColumnIndex("start_learn_time");
        if (index_start_learn_time != -1 && !cursor.isNull(index_start_learn_time)) {
            model.setStartLearnTime(cursor.getString(index_start_learn_time));
        } else {
            model.setStartLearnTime(null);
        }
        int index_last_learn_time = cursor.getColumnIndex("last_learn_time");
        if (index_last_learn_time != -1 && !cursor.isNull(index_last_learn_time)) {
            model.setLastLearnTime(cursor.getString(index_last_learn_time));
        } else {
            model.setLastLearnTime(null);
        }
        int index_is_read = cursor.getColumnIndex("is_read");
        if (index_is_read != -1 && !cursor.isNull(index_is_read)) {
            model.setIsRead(cursor.getInt(index_is_read));
        } else {
            model.setIsRead(0);
        }
        int index_finished_sub_task_count = cursor.getColumnIndex("finished_sub_task_count");
        if (index_finished_sub_task_count != -1 && !cursor.isNull(index_finished_sub_task_count)) {
            model.setFinishSubTaskCount(cursor.getInt(index_finished_sub_task_count));
        } else {
            model.setFinishSubTaskCount(0);
        }
        int index_process = cursor.getColumnIndex("process");
        if (index_process != -1 && !cursor.isNull(index_process)) {
            model.setProcess(cursor.getInt(index_process));
        } else {
            model.setProcess(0);
        }
    }

    /**
     * Counts the rows that match the model's key pair and returns true when the count is at least
     * one.
     */
    @Override
    public final boolean exists(UserTaskVo model, DatabaseWrapper wrapper) {
        return new Select(Method.count(new IProperty[0])).from(UserTaskVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * The two key conditions are joined with AND, so a row matches only when both user_task_id and
     * user_id equal the model's values. This is the same pair the CREATE statement declares as
     * PRIMARY KEY.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UserTaskVo model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserTaskVo_Table.user_task_id.eq(model.getUserTaskId()));
        clause.and(UserTaskVo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    /**
     * Returns a new UserTaskVo built with its no-argument constructor.
     */
    @Override
    public final UserTaskVo newInstance() {
        return new UserTaskVo();
    }

    /**
     * Delegates to UserTaskVo_Table.getProperty, which throws IllegalArgumentException for any
     * name outside this table.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return UserTaskVo_Table.getProperty(columnName);
    }
}
