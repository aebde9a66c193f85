// Stand-in for the IM common library's storage helpers: whether a local file is there.
package com.nd.sdp.im.common.utils.storage;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
