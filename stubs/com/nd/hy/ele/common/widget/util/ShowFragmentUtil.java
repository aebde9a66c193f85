// Stand-in for the e-learning common widgets' dialog helper: shows a dialog fragment under a tag
// unless one with that tag is already showing.
package com.nd.hy.ele.common.widget.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public final class ShowFragmentUtil {
    private ShowFragmentUtil() {
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        if (fm == null || fm.isStateSaved() || fm.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fm, tag);
    }
}
