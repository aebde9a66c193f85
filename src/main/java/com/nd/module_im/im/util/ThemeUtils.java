package com.nd.module_im.im.util;

import android.view.MenuItem;

/**
 * Theme helpers of the IM screens.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Sets the menu item's icon; 0 leaves it without one. */
    public static void setMenuIconFromSkin(MenuItem item, int iconResId) {
        if (item != null && iconResId != 0) {
            item.setIcon(iconResId);
        }
    }
}
