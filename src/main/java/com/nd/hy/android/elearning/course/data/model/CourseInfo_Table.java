/*
 * Maps each column of the course info table to a typed query property, and maps a column name back
 * to that property. CourseInfoStore builds its where clause from _id and user_id, and a content
 * provider resolves names through PROPERTY_CONVERTER, which hands off to getProperty. Every field
 * is a static final constant built once at class load, so all callers share the same property
 * objects. getProperty and getAllColumnProperties must list the same 23 columns, or lookups and
 * full-column reads will disagree.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of `course_info`, used to build conditions on CourseInfo rows.
 */
public final class CourseInfo_Table {

    /**
     * Lets a content provider turn a column name from a request into its property; an unknown name
     * ends in the IllegalArgumentException thrown by getProperty rather than in a null.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        @Override
        public IProperty fromName(String name) {
            return CourseInfo_Table.getProperty(name);
        }
    };
    /**
     * Together with user_id this column keys a row: CourseInfoStore selects the intro where both
     * equal its course and user ids, and its saveToDisk sets both before saving.
     */
    public static final Property<String> _id = new Property<String>(CourseInfo.class, "_id");

    public static final Property<String> user_id = new Property<String>(CourseInfo.class, "user_id");

    public static final Property<String> title = new Property<String>(CourseInfo.class, "title");

    public static final Property<String> user_suit = new Property<String>(CourseInfo.class, "user_suit");

    public static final Property<String> description = new Property<String>(CourseInfo.class, "description");

    /**
     * Boolean and Float columns use the generic Property, while whole-number columns such as
     * unlock_type and the counts below use IntProperty.
     */
    public static final Property<Boolean> is_accessed = new Property<Boolean>(CourseInfo.class, "is_accessed");

    public static final IntProperty unlock_type = new IntProperty(CourseInfo.class, "unlock_type");

    public static final Property<Boolean> pass_all_prior_course = new Property<Boolean>(CourseInfo.class, "pass_all_prior_course");

    /**
     * Typed String because the column holds the JSON text that PriorCourseListConverter writes,
     * not the list itself, so a condition on it compares the whole serialized list.
     */
    public static final Property<String> prior_courses = new Property<String>(CourseInfo.class, "prior_courses");

    public static final IntProperty status_code = new IntProperty(CourseInfo.class, "status_code");

    public static final IntProperty course_regist_type = new IntProperty(CourseInfo.class, "course_regist_type");

    public static final Property<Boolean> sequential = new Property<Boolean>(CourseInfo.class, "sequential");

    /**
     * Holds the JSON text of ModulSettingListConverter, so a condition on it compares against that
     * serialized list.
     */
    public static final Property<String> modul_settings = new Property<String>(CourseInfo.class, "modul_settings");

    /**
     * Holds the JSON text that BizViewConfigConverter makes from a string-keyed map.
     */
    public static final Property<String> biz_view_config = new Property<String>(CourseInfo.class, "biz_view_config");

    public static final Property<Float> appraise_avg_star = new Property<Float>(CourseInfo.class, "appraise_avg_star");

    public static final IntProperty appraise_total_number = new IntProperty(CourseInfo.class, "appraise_total_number");

    public static final IntProperty available_access_count = new IntProperty(CourseInfo.class, "available_access_count");

    public static final IntProperty video_count = new IntProperty(CourseInfo.class, "video_count");

    public static final IntProperty document_count = new IntProperty(CourseInfo.class, "document_count");

    public static final IntProperty exercise_count = new IntProperty(CourseInfo.class, "exercise_count");

    public static final IntProperty exam_count = new IntProperty(CourseInfo.class, "exam_count");

    public static final IntProperty url_count = new IntProperty(CourseInfo.class, "url_count");

    public static final IntProperty vr_count = new IntProperty(CourseInfo.class, "vr_count");

    public CourseInfo_Table() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds a new 23-element array on each call, so a caller may change the array without
     * touching these constants; it must name every column that getProperty accepts.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id,user_id,title,user_suit,description,is_accessed,unlock_type,pass_all_prior_course,prior_courses,status_code,course_regist_type,sequential,modul_settings,biz_view_config,appraise_avg_star,appraise_total_number,available_access_count,video_count,document_count,exercise_count,exam_count,url_count,vr_count};
    }

    /**
     * Resolves a column name to its constant by quoting it first, so "title" and "`title`" both
     * return title. The switch on strings is exact and case-sensitive, so a name that differs only
     * in case falls through to the exception.
     */
    public static BaseProperty getProperty(String columnName) {
        String columnN = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnN) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`title`":
                return title;
            case "`user_suit`":
                return user_suit;
            case "`description`":
                return description;
            case "`is_accessed`":
                return is_accessed;
            case "`unlock_type`":
                return unlock_type;
            case "`pass_all_prior_course`":
                return pass_all_prior_course;
            case "`prior_courses`":
                return prior_courses;
            case "`status_code`":
                return status_code;
            case "`course_regist_type`":
                return course_regist_type;
            case "`sequential`":
                return sequential;
            case "`modul_settings`":
                return modul_settings;
            case "`biz_view_config`":
                return biz_view_config;
            case "`appraise_avg_star`":
                return appraise_avg_star;
            case "`appraise_total_number`":
                return appraise_total_number;
            case "`available_access_count`":
                return available_access_count;
            case "`video_count`":
                return video_count;
            case "`document_count`":
                return document_count;
            case "`exercise_count`":
                return exercise_count;
            case "`exam_count`":
                return exam_count;
            case "`url_count`":
                return url_count;
            case "`vr_count`":
                return vr_count;
            default:
                // Reached for any name outside this table's 23 columns, such as a column of
                // another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
