package com.nd.ele.android.exp.common.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Showing dialogs and fragments of the exam player without stacking the same dialog twice.
 */
public final class ExamPlayerViewUtil {
    private ExamPlayerViewUtil() {
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /** Shows the dialog that the builder makes unless one under the tag is already shown. */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        Fragment shown = fm.findFragmentByTag(tag);
        if (shown != null && shown.isAdded()) {
            return;
        }
        T dialog = builder.build();
        if (dialog != null && !dialog.isAdded()) {
            dialog.show(fm, tag);
        }
    }

    public static void addFragment(FragmentManager fm, Fragment fragment, @IdRes int containerId) {
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
