// Stand-in for the app factory's resource-path helpers: "drawable://name" (or a bare name) to a drawable id.
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

public final class ProtocolUtils {
    private ProtocolUtils() {
    }

    /** The app's drawable of that name, or 0. */
    public static int getDrawableId(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
