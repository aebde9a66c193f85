/*
 * Adds a fragment to the el_task_vw_container view of an activity unless a fragment with the same
 * tag is already there.
 */
package nd.sdp.elearning.studytasks.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nd.app.preschool.training.R;

/**
 * 把 Fragment 放进页面的容器（el_task_vw_container）；同一 tag 的已在时不再放。
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {
        // The tag check stops repeated calls from stacking copies; commitAllowingStateLoss lets
        // the add go through after state was saved, at the risk of losing it on restore.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.el_task_vw_container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
