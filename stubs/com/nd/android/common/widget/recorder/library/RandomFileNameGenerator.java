// Stand-in for the recorder library's path generator: a new random file name in a folder.
package com.nd.android.common.widget.recorder.library;

import java.io.File;
import java.util.UUID;

public class RandomFileNameGenerator {
    private final String folder;

    public RandomFileNameGenerator(String folder) {
        this.folder = folder;
    }

    public String generate() {
        return new File(folder, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
    }
}
