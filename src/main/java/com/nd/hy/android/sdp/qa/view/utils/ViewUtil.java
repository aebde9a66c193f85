package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;

/**
 * View helpers of the Q&A module.
 */
public class ViewUtil {

    /** Builds a dialog only when it is to be shown. */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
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
