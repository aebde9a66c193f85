/*
 * Tells whether a path names an existing regular file; null, empty paths and directories give
 * false.
 */
package com.nd.module_bless_msg_plugin.sdk.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
