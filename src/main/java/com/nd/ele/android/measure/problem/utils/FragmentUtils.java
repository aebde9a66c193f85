package com.nd.ele.android.measure.problem.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment lookups.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Whether a fragment with the tag is added and shown. */
    public static boolean isVisible(FragmentManager manager, String tag) {
        Fragment fragment = manager == null ? null : manager.findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
