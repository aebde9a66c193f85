/*
 * Returns the empty-list hint text, read from string resources through the application context, so
 * no Activity is needed.
 */
package nd.sdp.elearning.studytasks.utils;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 列表为空时的提示。
 */
public final class EmptyDataStringUtil {

    private EmptyDataStringUtil() {
    }

    public static String get() {
        return AppContextUtil.getString(R.string.el_task_empty_data);
    }
}
