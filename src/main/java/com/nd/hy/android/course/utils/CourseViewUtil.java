package com.nd.hy.android.course.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows the course's dialogs: one per tag at a time, never after the state is saved.
 */
public class CourseViewUtil {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager,
                                                                         IDialogBuilder<T> builder, String tag) {
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fragmentManager, tag);
    }
}
