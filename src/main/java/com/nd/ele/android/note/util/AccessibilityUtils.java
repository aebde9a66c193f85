/*
 * Makes accessibility services report a view as a different widget class by installing its own
 * accessibility delegate. A null view is ignored.
 */
package com.nd.ele.android.note.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * 无障碍：让读屏把视图读作另一类控件（如按钮）。
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static void changeAccessibilityType(View view, final String className) {
        if (view == null) {
            return;
        }
        // This replaces any delegate already set on the view.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // The default node info is filled first, so only the class name changes; for
                // example, passing android.widget.Button makes it read as a button.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }
}
