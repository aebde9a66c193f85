package com.nd.hy.android.e.exam.center.main.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows a dialog fragment once: a dialog already shown under the same tag is not shown again.
 */
public class EleExamCenterDialogUtil {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fragmentManager, tag);
    }
}
