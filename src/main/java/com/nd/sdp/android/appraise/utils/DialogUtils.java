/*
 * Provides dialog helpers: a static method that adds a DialogFragment under a tag without a second
 * visible copy, creating instances through a caller-supplied builder only when needed, and an
 * instance method that repositions a Dialog's window.
 */
package com.nd.sdp.android.appraise.utils;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.nd.sdp.imapp.fix.Hack;

public class DialogUtils {

    public DialogUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * Shows the dialog fragment unless one with the same tag is already visible.
     *
     * @param fm
     * @param builder
     * @param tag
     * @param <T>
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        T result = (T) fm.findFragmentByTag(tag);
        // A missing fragment is built; a visible one ends the call; an existing one that is still
        // added is dismissed and replaced by a fresh build; otherwise the existing instance is
        // reused.
        if (result == null) {
            result = builder.build();
        } else if (result.isVisible()) {
            return;
        }

        if (result.isAdded()) {
            result.dismiss();
            result = builder.build();
        }

        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(result, tag);
        // Commits even after state has been saved, so the add can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the gravity and x/y offset of the dialog window.
     */
    public void resetDialogPosition(Dialog dialog, int gravity, int marginLeft, int marginRight) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(gravity);
        // marginRight is written to the y offset, not to a right margin.
        lp.x = marginLeft;
        lp.y = marginRight;
        dialogWindow.setAttributes(lp);
    }
}
