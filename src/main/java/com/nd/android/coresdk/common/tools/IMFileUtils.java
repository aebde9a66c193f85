package com.nd.android.coresdk.common.tools;

import java.io.File;

/**
 * File path helpers of the IM core SDK.
 */
public class IMFileUtils {
    /** The path with exactly one file separator at its end. */
    public static String makesureFileSepInTheEnd(String path) {
        if (path == null) {
            return File.separator;
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
