// Stand-in for the e-learning commons' resource helper: density-independent pixels to pixels.
package com.nd.hy.android.commons.util.device;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
