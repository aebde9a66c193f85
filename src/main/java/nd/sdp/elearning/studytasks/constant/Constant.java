/*
 * Holds study-task constants. TASK_PERIOD maps a task period code to the string resource shown for
 * it, and the static block fills it once.
 */
package nd.sdp.elearning.studytasks.constant;

import com.nd.app.preschool.training.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 必修任务的常量。
 */
public final class Constant {

    /** 任务周期（0 一次性，1 每天，2 每周，3 每月）对应的说明文字 */
    public static final Map<Integer, Integer> TASK_PERIOD = new HashMap<Integer, Integer>();

    static {
        // Codes outside 0 to 3 get null from get().
        TASK_PERIOD.put(0, R.string.el_task_period_once);
        TASK_PERIOD.put(1, R.string.el_task_period_day);
        TASK_PERIOD.put(2, R.string.el_task_period_week);
        TASK_PERIOD.put(3, R.string.el_task_period_month);
    }

    private Constant() {
    }
}
