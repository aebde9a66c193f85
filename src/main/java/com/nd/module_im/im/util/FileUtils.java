/*
 * Tells whether a path names an existing regular file; null or empty paths and directories give
 * false.
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Local file helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
