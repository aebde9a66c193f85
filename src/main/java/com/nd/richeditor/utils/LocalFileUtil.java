package com.nd.richeditor.utils;

/**
 * Local file names.
 */
public class LocalFileUtil {
    /** The extension of a file name or path ("jpg"), or "" when it has none. */
    public static String getFileExtensionName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase() : "";
    }
}
