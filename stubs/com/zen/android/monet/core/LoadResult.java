// Stand-in for the Monet image loader's result: the loaded path.
package com.zen.android.monet.core;

public class LoadResult {
    private final String path;

    public LoadResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
