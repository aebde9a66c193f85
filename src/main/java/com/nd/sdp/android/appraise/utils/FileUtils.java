package com.nd.sdp.android.appraise.utils;

import android.content.Context;

import java.io.File;

/**
 * App file folders.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A folder under the app's files folder named after the tag, made when missing.
     */
    public static String getFilesDirWithTag(Context context, String tag) {
        File dir = new File(context.getFilesDir(), tag);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
