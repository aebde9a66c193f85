/*
 * Replaces a view's accessibility delegate so that screen readers report the view as the given
 * class, for example "android.widget.Button". A null view is ignored.
 */
package com.nd.hy.elearnig.certificate.sdk.utils;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Tells accessibility services what kind of control a view is.
 */
public class AccessibilityUtils {

    public static void changeAccessibilityType(View view, final String className) {
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // The super call fills the usual node info first, and only the class name is
                // overwritten.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(className);
            }
        });
    }
}
