// Stand-in for the IM common storage helper: external storage state and the app's external cache dir.
package com.nd.sdp.im.common.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's external cache directory, or null when there is none. */
    public static String getSDCardCacheDir(Context context) {
        if (context == null || !isSdCardExist()) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}
