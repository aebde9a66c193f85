package com.nd.hy.android.elearning.mystudy.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * View helpers of my study.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Builds a dialog only when it is to be shown. */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * Shows the dialog under the tag unless one is shown under it already; nothing happens when
     * the fragment manager has saved its state.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager,
                                                                        IDialogBuilder<T> builder, String tag) {
        if (fragmentManager == null || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fragmentManager, tag);
    }
}
