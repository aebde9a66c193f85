/*
 * Declares one typed DBFlow property per user_task_vo column and resolves column names back to
 * those static instances. The adapter uses these properties for ContentValues keys, the key WHERE
 * clause and the column list. getProperty and PROPERTY_CONVERTER let name-based callers reach the
 * same objects, whether the name they pass is quoted or bare.
 */
package nd.sdp.elearning.studytasks.module;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserTaskVo_Table {

    /**
     * Converts a column name to its property for content-provider use by calling getProperty, so
     * an unknown name raises IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            // Boolean.FALSE unboxes to false, so this instance initializer never prints.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        @Override
        public IProperty fromName(String name) {
            return UserTaskVo_Table.getProperty(name);
        }
    };
    /**
     * Column names are stored without backticks. Property<String> marks the TEXT columns, which
     * the adapter binds with bindString and reads with getString.
     */
    public static final Property<String> user_task_id = new Property<String>(UserTaskVo.class, "user_task_id");

    public static final Property<String> task_id = new Property<String>(UserTaskVo.class, "task_id");

    /**
     * LongProperty matches the adapter's bindLong and getLong handling of user_id, the second half
     * of the primary key.
     */
    public static final LongProperty user_id = new LongProperty(UserTaskVo.class, "user_id");

    public static final Property<String> task_name = new Property<String>(UserTaskVo.class, "task_name");

    public static final Property<String> task_intro = new Property<String>(UserTaskVo.class, "task_intro");

    public static final Property<String> task_cover = new Property<String>(UserTaskVo.class, "task_cover");

    /**
     * The IntProperty columns are INTEGER in the table; the adapter binds them with bindLong and
     * reads them with getInt.
     */
    public static final IntProperty order_require = new IntProperty(UserTaskVo.class, "order_require");

    public static final IntProperty sub_task_count = new IntProperty(UserTaskVo.class, "sub_task_count");

    public static final IntProperty status = new IntProperty(UserTaskVo.class, "status");

    public static final Property<String> start_time = new Property<String>(UserTaskVo.class, "start_time");

    public static final Property<String> end_time = new Property<String>(UserTaskVo.class, "end_time");

    public static final Property<String> start_learn_time = new Property<String>(UserTaskVo.class, "start_learn_time");

    public static final Property<String> last_learn_time = new Property<String>(UserTaskVo.class, "last_learn_time");

    public static final IntProperty is_read = new IntProperty(UserTaskVo.class, "is_read");

    public static final IntProperty finished_sub_task_count = new IntProperty(UserTaskVo.class, "finished_sub_task_count");

    public static final IntProperty process = new IntProperty(UserTaskVo.class, "process");

    /**
     * All members are static, so no instance is needed to use them. The guarded print never runs.
     */
    public UserTaskVo_Table() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds a new array on each call, so a caller can change its copy without affecting other
     * callers. The order must match the adapter's INSERT column list and bind offsets.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_task_id,task_id,user_id,task_name,task_intro,task_cover,order_require,sub_task_count,status,start_time,end_time,start_learn_time,last_learn_time,is_read,finished_sub_task_count,process};
    }

    /**
     * quoteIfNeeded adds backticks when they are missing, so "status" and "`status`" both become
     * "`status`" and return status. The switch compares strings exactly and is case-sensitive, so
     * "Status", or a column from another table, falls through to the default branch and throws.
     */
    public static BaseProperty getProperty(String columnName) {
        String columnN = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnN) {
            case "`user_task_id`":
                return user_task_id;
            case "`task_id`":
                return task_id;
            case "`user_id`":
                return user_id;
            case "`task_name`":
                return task_name;
            case "`task_intro`":
                return task_intro;
            case "`task_cover`":
                return task_cover;
            case "`order_require`":
                return order_require;
            case "`sub_task_count`":
                return sub_task_count;
            case "`status`":
                return status;
            case "`start_time`":
                return start_time;
            case "`end_time`":
                return end_time;
            case "`start_learn_time`":
                return start_learn_time;
            case "`last_learn_time`":
                return last_learn_time;
            case "`is_read`":
                return is_read;
            case "`finished_sub_task_count`":
                return finished_sub_task_count;
            case "`process`":
                return process;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
