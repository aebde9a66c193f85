package com.nd.component.utils;

import android.content.Context;

/**
 * Counts of new items on the "more" tab.
 */
public final class MainComponentTagsUtils {
    private MainComponentTagsUtils() {
    }

    /**
     * The number of new tabs under "more"; the container has no "more" tab, so there are none.
     */
    public static int getNewCountFromMore(Context context) {
        return 0;
    }
}
