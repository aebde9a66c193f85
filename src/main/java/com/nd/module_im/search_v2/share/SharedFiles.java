package com.nd.module_im.search_v2.share;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files another app shared in, copied into the app, until they are sent.
 */
public final class SharedFiles {
    private static final List<File> FILES = new ArrayList<>();

    private SharedFiles() {
    }

    public static synchronized void set(List<File> files) {
        FILES.clear();
        FILES.addAll(files);
    }

    /** The files, handed out once. */
    public static synchronized List<File> take() {
        List<File> files = new ArrayList<>(FILES);
        FILES.clear();
        return files;
    }
}
