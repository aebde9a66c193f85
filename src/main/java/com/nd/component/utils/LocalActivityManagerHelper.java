package com.nd.component.utils;

import android.app.ActivityGroup;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Clean-up for an ActivityGroup's tab pages when the group goes.
 */
public final class LocalActivityManagerHelper {
    private LocalActivityManagerHelper() {
    }

    /**
     * Destroys the tab pages that the group's LocalActivityManager still holds.
     */
    public static void onDestroy(ActivityGroup group) {
        group.getLocalActivityManager().removeAllActivities();
    }

    /**
     * Lets the input method manager drop its hold on the group's views.
     */
    public static void destroyInputMethodManager(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && context instanceof ActivityGroup && ((ActivityGroup) context).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((ActivityGroup) context).getCurrentFocus().getWindowToken(), 0);
        }
    }
}
