/*
 * Asks a view to send a focus accessibility event so screen readers announce it; a null view is
 * ignored.
 */
package com.nd.module_bless_msg_plugin.sdk.utils;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Lets screen readers announce a view.
 */
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static void sendAccessibilityEvent(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
