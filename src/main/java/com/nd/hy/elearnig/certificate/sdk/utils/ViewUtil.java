/*
 * Builds and shows a dialog fragment only when the manager can take it and no copy is already
 * showing.
 */
package com.nd.hy.elearnig.certificate.sdk.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows a dialog fragment unless one is already shown under its tag.
 */
public class ViewUtil {

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        // The builder runs only after these checks pass; a second quick tap finds the tag and
        // returns.
        if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fragmentManager, tag);
    }
}
