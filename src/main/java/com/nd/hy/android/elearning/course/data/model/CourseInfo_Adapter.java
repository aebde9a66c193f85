/*
 * Stores CourseInfo models in the `course_info` table for the DBFlow runtime and rebuilds them
 * from cursors. Writes go through bindToInsertValues for ContentValues and bindToInsertStatement
 * for compiled statements, and reads go through loadFromCursor. Both sides pass the prior-course
 * list, the module settings and the view config to the three converters made in the constructor.
 * getPrimaryConditionClause picks a row by id and user id, and exists counts its matches.
 * totalPeriod and resourceDownloadable have no column, so they are neither written nor read.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import com.nd.hy.android.elearning.course.data.model.converter.BizViewConfigConverter;
import com.nd.hy.android.elearning.course.data.model.converter.ModulSettingListConverter;
import com.nd.hy.android.elearning.course.data.model.converter.PriorCourseListConverter;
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
 * Maps CourseInfo rows of `course_info` to and from models; lists and maps go through their JSON type
 * converters. The column order of the insert query, the bind positions and the creation query agree.
 */
public final class CourseInfo_Adapter extends ModelAdapter<CourseInfo> {
    /**
     * One converter of each kind per adapter, made once and shared by every bind and load call.
     * Each one turns its model type into a text column value and back.
     */
    private final PriorCourseListConverter typeConverterPriorCourseListConverter;

    private final ModulSettingListConverter typeConverterModulSettingListConverter;

    private final BizViewConfigConverter typeConverterBizViewConfigConverter;

    public CourseInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition_Defso) {
        super(databaseDefinition_Defso);
        // The converters are built here, before the adapter can serve any bind or load call that
        // needs them.
        typeConverterPriorCourseListConverter = new PriorCourseListConverter();
        typeConverterModulSettingListConverter = new ModulSettingListConverter();
        typeConverterBizViewConfigConverter = new BizViewConfigConverter();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final Class<CourseInfo> getModelClass() {
        return CourseInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`course_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CourseInfo_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CourseInfo model) {
        // Reference fields are written as explicit NULL when null. Primitive fields are always
        // written, so a zero count is stored as 0, not as NULL.
        if (model.getId() != null) {
            values.put(CourseInfo_Table._id.getCursorKey(), model.getId());
        } else {
            values.putNull(CourseInfo_Table._id.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(CourseInfo_Table.user_id.getCursorKey(), model.getUserId());
        } else {
            values.putNull(CourseInfo_Table.user_id.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(CourseInfo_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(CourseInfo_Table.title.getCursorKey());
        }
        if (model.getUserSuit() != null) {
            values.put(CourseInfo_Table.user_suit.getCursorKey(), model.getUserSuit());
        } else {
            values.putNull(CourseInfo_Table.user_suit.getCursorKey());
        }
        if (model.getDescription() != null) {
            values.put(CourseInfo_Table.description.getCursorKey(), model.getDescription());
        } else {
            values.putNull(CourseInfo_Table.description.getCursorKey());
        }
        // Boolean columns hold 1 or 0, and NULL is kept for an unknown boxed value; loadFromCursor
        // reads only 1 as true.
        if (model.getIsAccessed() != null) {
            values.put(CourseInfo_Table.is_accessed.getCursorKey(), model.getIsAccessed() ? 1 : 0);
        } else {
            values.putNull(CourseInfo_Table.is_accessed.getCursorKey());
        }
        // An int field cannot be null, so it is put without a check; the other primitive columns
        // below follow the same rule.
        values.put(CourseInfo_Table.unlock_type.getCursorKey(), model.getUnlockType());
        if (model.getPassAllPriorCourse() != null) {
            values.put(CourseInfo_Table.pass_all_prior_course.getCursorKey(), model.getPassAllPriorCourse() ? 1 : 0);
        } else {
            values.putNull(CourseInfo_Table.pass_all_prior_course.getCursorKey());
        }
        // The converter decides what the list becomes, and a null result becomes a NULL column.
        // bindToInsertStatement makes the same call, so both write paths store the same text.
        String refPriorCourses = typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses());
        if (refPriorCourses != null) {
            values.put(CourseInfo_Table.prior_courses.getCursorKey(), refPriorCourses);
        } else {
            values.putNull(CourseInfo_Table.prior_courses.getCursorKey());
        }
        // status_code, course_regist_type and sequential are primitives and are always put;
        // sequential goes in as 1 or 0.
        values.put(CourseInfo_Table.status_code.getCursorKey(), model.getStatusCode());
        values.put(CourseInfo_Table.course_regist_type.getCursorKey(), model.getCourseRegistType());
        values.put(CourseInfo_Table.sequential.getCursorKey(), model.getSequential() ? 1 : 0);
        String refModulSettings = typeConverterModulSettingListConverter.getDBValue(model.getModulSettings());
        if (refModulSettings != null) {
            values.put(CourseInfo_Table.modul_settings.getCursorKey(), refModulSettings);
        } else {
            values.putNull(CourseInfo_Table.modul_settings.getCursorKey());
        }
        // The map goes in as one text value, and only what the converter writes into that text
        // comes back on load.
        String refBizViewConfig = typeConverterBizViewConfigConverter.getDBValue(model.getBizViewConfig());
        if (refBizViewConfig != null) {
            values.put(CourseInfo_Table.biz_view_config.getCursorKey(), refBizViewConfig);
        } else {
            values.putNull(CourseInfo_Table.biz_view_config.getCursorKey());
        }
        // ContentValues keeps the float, and SQLite stores it in the REAL column.
        values.put(CourseInfo_Table.appraise_avg_star.getCursorKey(), model.getAppraiseAvgStar());
        values.put(CourseInfo_Table.appraise_total_number.getCursorKey(), model.getAppraiseTotalNumber());
        values.put(CourseInfo_Table.available_access_count.getCursorKey(), model.getAvailableAccessCount());
        values.put(CourseInfo_Table.video_count.getCursorKey(), model.getVideoCount());
        values.put(CourseInfo_Table.document_count.getCursorKey(), model.getDocumentCount());
        values.put(CourseInfo_Table.exercise_count.getCursorKey(), model.getExerciseCount());
        values.put(CourseInfo_Table.exam_count.getCursorKey(), model.getExamCount());
        values.put(CourseInfo_Table.url_count.getCursorKey(), model.getUrlCount());
        values.put(CourseInfo_Table.vr_count.getCursorKey(), model.getVrCount());
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseInfo model) {
        // Updates reuse the insert values, so an update rewrites every column, the key columns _id
        // and user_id included.
        this.bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CourseInfo model, int start) {
        // Positions follow the column list of the insert query, 1-based and offset by start. With
        // start 0, _id is 1, is_accessed is 6, prior_courses is 9, appraise_avg_star is 15 and
        // vr_count is 23, the last of 23 placeholders. Adding a column means changing both
        // queries, this method, bindToInsertValues and loadFromCursor together.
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
        if (model.getUserSuit() != null) {
            statement.bindString(start + 4, model.getUserSuit());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getDescription() != null) {
            statement.bindString(start + 5, model.getDescription());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getIsAccessed() != null) {
            // A boolean binds as the long 1 or 0. A null boxed value binds NULL, so it loads back
            // as null and not as false.
            statement.bindLong(start + 6, model.getIsAccessed() ? 1 : 0);
        } else {
            statement.bindNull(start + 6);
        }
        // An int binds through bindLong, which widens it to long with no loss.
        statement.bindLong(start + 7, model.getUnlockType());
        if (model.getPassAllPriorCourse() != null) {
            statement.bindLong(start + 8, model.getPassAllPriorCourse() ? 1 : 0);
        } else {
            statement.bindNull(start + 8);
        }
        String refPriorCourses = typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses());
        if (refPriorCourses != null) {
            statement.bindString(start + 9, refPriorCourses);
        } else {
            statement.bindNull(start + 9);
        }
        statement.bindLong(start + 10, model.getStatusCode());
        statement.bindLong(start + 11, model.getCourseRegistType());
        // sequential is primitive, so it always binds as 1 or 0 and never as NULL.
        statement.bindLong(start + 12, model.getSequential() ? 1 : 0);
        String refModulSettings = typeConverterModulSettingListConverter.getDBValue(model.getModulSettings());
        if (refModulSettings != null) {
            statement.bindString(start + 13, refModulSettings);
        } else {
            statement.bindNull(start + 13);
        }
        // The view config binds as text at its position, or as NULL when the converter returns
        // null.
        String refBizViewConfig = typeConverterBizViewConfigConverter.getDBValue(model.getBizViewConfig());
        if (refBizViewConfig != null) {
            statement.bindString(start + 14, refBizViewConfig);
        } else {
            statement.bindNull(start + 14);
        }
        // bindDouble widens the float exactly, so a rating of 4.5 is stored as 4.5 and getFloat
        // returns 4.5 on load.
        statement.bindDouble(start + 15, model.getAppraiseAvgStar());
        statement.bindLong(start + 16, model.getAppraiseTotalNumber());
        statement.bindLong(start + 17, model.getAvailableAccessCount());
        statement.bindLong(start + 18, model.getVideoCount());
        statement.bindLong(start + 19, model.getDocumentCount());
        statement.bindLong(start + 20, model.getExerciseCount());
        statement.bindLong(start + 21, model.getExamCount());
        statement.bindLong(start + 22, model.getUrlCount());
        statement.bindLong(start + 23, model.getVrCount());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CourseInfo model) {
        // Start 0 means the statement begins with these 23 placeholders; a statement with leading
        // parameters needs bindToInsertStatement with its own offset.
        this.bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The placeholder count and the column order must match bindToInsertStatement position by
        // position.
        return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`user_suit`,`description`,`is_accessed`,`unlock_type`,`pass_all_prior_course`,`prior_courses`,`status_code`,`course_regist_type`,`sequential`,`modul_settings`,`biz_view_config`,`appraise_avg_star`,`appraise_total_number`,`available_access_count`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`url_count`,`vr_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as getInsertStatementQuery, so either query binds identically.
        return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`user_suit`,`description`,`is_accessed`,`unlock_type`,`pass_all_prior_course`,`prior_courses`,`status_code`,`course_regist_type`,`sequential`,`modul_settings`,`biz_view_config`,`appraise_avg_star`,`appraise_total_number`,`available_access_count`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`url_count`,`vr_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is (_id, user_id), so a course is cached once per user. Booleans and ints go in
        // INTEGER columns, the rating in REAL and converter output in TEXT. IF NOT EXISTS leaves
        // an existing table as it is, so a column added here does not reach a table created
        // earlier.
        return "CREATE TABLE IF NOT EXISTS `course_info`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`user_suit` TEXT,`description` TEXT,`is_accessed` INTEGER,`unlock_type` INTEGER,`pass_all_prior_course` INTEGER,`prior_courses` TEXT,`status_code` INTEGER,`course_regist_type` INTEGER,`sequential` INTEGER,`modul_settings` TEXT,`biz_view_config` TEXT,`appraise_avg_star` REAL,`appraise_total_number` INTEGER,`available_access_count` INTEGER,`video_count` INTEGER,`document_count` INTEGER,`exercise_count` INTEGER,`exam_count` INTEGER,`url_count` INTEGER,`vr_count` INTEGER, PRIMARY KEY(`_id`,`user_id`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CourseInfo model) {
        // Columns are found by name, so their order in the cursor does not matter. A missing
        // column (index -1) or SQL NULL leaves a reference field null and a primitive 0 or false.
        // Every field is assigned, so a reused model carries nothing over from a previous row.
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
        int index_user_suit = cursor.getColumnIndex("user_suit");
        if (index_user_suit != -1 && !cursor.isNull(index_user_suit)) {
            model.setUserSuit(cursor.getString(index_user_suit));
        } else {
            model.setUserSuit(null);
        }
        int index_description = cursor.getColumnIndex("description");
        if (index_description != -1 && !cursor.isNull(index_description)) {
            model.setDescription(cursor.getString(index_description));
        } else {
            model.setDescription(null);
        }
        int index_is_accessed = cursor.getColumnIndex("is_accessed");
        if (index_is_accessed != -1 && !cursor.isNull(index_is_accessed)) {
            // Only a stored 1 reads as true; any other number, 2 for example, reads as false.
            model.setIsAccessed(cursor.getInt(index_is_accessed) == 1);
        } else {
            model.setIsAccessed(null);
        }
        int index_unlock_type = cursor.getColumnIndex("unlock_type");
        if (index_unlock_type != -1 && !cursor.isNull(index_unlock_type)) {
            // NULL and a missing column both give 0, the same as a stored 0.
            model.setUnlockType(cursor.getInt(index_unlock_type));
        } else {
            model.setUnlockType(0);
        }
        int index_pass_all_prior_course = cursor.getColumnIndex("pass_all_prior_course");
        if (index_pass_all_prior_course != -1 && !cursor.isNull(index_pass_all_prior_course)) {
            // Boxed like is_accessed: NULL loads as null, so an unknown value stays distinct from
            // false.
            model.setPassAllPriorCourse(cursor.getInt(index_pass_all_prior_course) == 1);
        } else {
            model.setPassAllPriorCourse(null);
        }
        int index_prior_courses = cursor.getColumnIndex("prior_courses");
        if (index_prior_courses != -1 && !cursor.isNull(index_prior_courses)) {
            model.setPriorCourses(typeConverterPriorCourseListConverter.getModelValue(cursor.getString(index_prior_courses)));
        } else {
            // Even with no stored text the converter is still called, with null, so the converter
            // decides what the field holds in that case.
            model.setPriorCourses(typeConverterPriorCourseListConverter.getModelValue(null));
        }
        int index_status_code = cursor.getColumnIndex("status_code");
        if (index_status_code != -1 && !cursor.isNull(index_status_code)) {
            model.setStatusCode(cursor.getInt(index_status_code));
        } else {
            model.setStatusCode(0);
        }
        int index_course_regist_type = cursor.getColumnIndex("course_regist_type");
        if (index_course_regist_type != -1 && !cursor.isNull(index_course_regist_type)) {
            model.setCourseRegistType(cursor.getInt(index_course_regist_type));
        } else {
            model.setCourseRegistType(0);
        }
        int index_sequential = cursor.getColumnIndex("sequential");
        if (index_sequential != -1 && !cursor.isNull(index_sequential)) {
            // sequential is primitive, so a NULL column loads as false, the same as a stored 0.
            model.setSequential(cursor.getInt(index_sequential) == 1);
        } else {
            model.setSequential(false);
        }
        int index_modul_settings = cursor.getColumnIndex("modul_settings");
        if (index_modul_settings != -1 && !cursor.isNull(index_modul_settings)) {
            model.setModulSettings(typeConverterModulSettingListConverter.getModelValue(cursor.getString(index_modul_settings)));
        } else {
            model.setModulSettings(typeConverterModulSettingListConverter.getModelValue(null));
        }
        int index_biz_view_config = cursor.getColumnIndex("biz_view_config");
        if (index_biz_view_config != -1 && !cursor.isNull(index_biz_view_config)) {
            // The same converter instance that wrote the text reads it back.
            model.setBizViewConfig(typeConverterBizViewConfigConverter.getModelValue(cursor.getString(index_biz_view_config)));
        } else {
            model.setBizViewConfig(typeConverterBizViewConfigConverter.getModelValue(null));
        }
        int index_appraise_avg_star = cursor.getColumnIndex("appraise_avg_star");
        if (index_appraise_avg_star != -1 && !cursor.isNull(index_appraise_avg_star)) {
            // Read as a float to match the field; a REAL written from a float comes back
            // unchanged.
            model.setAppraiseAvgStar(cursor.getFloat(index_appraise_avg_star));
        } else {
            model.setAppraiseAvgStar(0);
        }
        int index_appraise_total_number = cursor.getColumnIndex("appraise_total_number");
        if (index_appraise_total_number != -1 && !cursor.isNull(index_appraise_total_number)) {
            // The count columns from here on share one pattern: the stored value if present,
            // otherwise 0.
            model.setAppraiseTotalNumber(cursor.getInt(index_appraise_total_number));
        } else {
            model.setAppraiseTotalNumber(0);
        }
        int index_available_access_count = cursor.getColumnIndex("available_access_count");
        if (index_available_access_count != -1 && !cursor.isNull(index_available_access_count)) {
            model.setAvailableAccessCount(cursor.getInt(index_available_access_count));
        } else {
            model.setAvailableAccessCount(0);
        }
        int index_video_count = cursor.getColumnIndex("video_count");
        if (index_video_count != -1 && !cursor.isNull(index_video_count)) {
            model.setVideoCount(cursor.getInt(index_video_count));
        } else {
            model.setVideoCount(0);
        }
        int index_document_count = cursor.getColumnIndex("document_count");
        if (index_document_count != -1 && !cursor.isNull(index_document_count)) {
            model.setDocumentCount(cursor.getInt(index_document_count));
        } else {
            model.setDocumentCount(0);
        }
        int index_exercise_count = cursor.getColumnIndex("exercise_count");
        if (index_exercise_count != -1 && !cursor.isNull(index_exercise_count)) {
            model.setExerciseCount(cursor.getInt(index_exercise_count));
        } else {
            model.setExerciseCount(0);
        }
        int index_exam_count = cursor.getColumnIndex("exam_count");
        if (index_exam_count != -1 && !cursor.isNull(index_exam_count)) {
            model.setExamCount(cursor.getInt(index_exam_count));
        } else {
            model.setExamCount(0);
        }
        int index_url_count = cursor.getColumnIndex("url_count");
        if (index_url_count != -1 && !cursor.isNull(index_url_count)) {
            model.setUrlCount(cursor.getInt(index_url_count));
        } else {
            model.setUrlCount(0);
        }
        int index_vr_count = cursor.getColumnIndex("vr_count");
        if (index_vr_count != -1 && !cursor.isNull(index_vr_count)) {
            model.setVrCount(cursor.getInt(index_vr_count));
        } else {
            model.setVrCount(0);
        }
    }

    @Override
    public final boolean exists(CourseInfo model, DatabaseWrapper wrapper) {
        // COUNT(*) over the rows that match the key clause. Any count above zero means the model
        // exists, so a count of 2 also returns true.
        return new Select(Method.count(new IProperty[0])).from(CourseInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CourseInfo model) {
        // Matching uses both key columns only; the other 21 columns are ignored, so a model with a
        // changed title still finds its row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CourseInfo_Table._id.eq(model.getId()));
        clause.and(CourseInfo_Table.user_id.eq(model.getUserId()));
        return clause;
    }

    @Override
    public final CourseInfo newInstance() {
        // A blank model for the runtime to fill with loadFromCursor, with fields at their Java
        // defaults until then.
        return new CourseInfo();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // The lookup is delegated, so an unknown name throws the same IllegalArgumentException as
        // CourseInfo_Table.getProperty.
        return CourseInfo_Table.getProperty(columnName);
    }
}
