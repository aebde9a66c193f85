/*
 * Holds one Property per column of `course_action_rule` and maps column names back to them.
 * getProperty quotes a name before matching it, so "allow" and "`allow`" resolve to the same
 * property. PROPERTY_CONVERTER offers that same lookup through the content-provider converter
 * interface.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of `course_action_rule`, used to build conditions on CourseActionRule rows.
 */
public final class CourseActionRule_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        @Override
        public IProperty fromName(String name) {
            return CourseActionRule_Table.getProperty(name);
        }
    };
    /**
     * Typing _id as Property<String> lets where-clauses compare it with String ids, as
     * getPrimaryConditionClause does.
     */
    public static final Property<String> _id = new Property<String>(CourseActionRule.class, "_id");

    public static final Property<String> user_id = new Property<String>(CourseActionRule.class, "user_id");

    public static final Property<String> action = new Property<String>(CourseActionRule.class, "action");

    /**
     * Typed Boolean for building queries, though the stored column is an INTEGER holding 0 or 1.
     */
    public static final Property<Boolean> allow = new Property<Boolean>(CourseActionRule.class, "allow");

    public static final Property<String> message = new Property<String>(CourseActionRule.class, "message");

    public CourseActionRule_Table() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, in the table's column order, so a caller changing it
        // affects no one else.
        return new IProperty[]{_id,user_id,action,allow,message};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backquotes only when they are missing, so the case labels list the
        // quoted names alone.
        String columnN = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnN) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`action`":
                return action;
            case "`allow`":
                return allow;
            case "`message`":
                return message;
            default:
                // The switch compares exact strings, so a column of another table or a name in
                // different case, such as "Allow", lands here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
