package com.nd.hy.android.sdp.qa.view.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility helpers of the Q&A module.
 */
public class AccessibilityUtils {

    /** Makes screen readers announce the view as the given widget class (e.g. a button). */
    public static void changeAccessibilityType(View view, final String className) {
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }
}
