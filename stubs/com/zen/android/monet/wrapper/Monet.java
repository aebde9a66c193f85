// Stand-in for the image loader's entry point: with() starts requests; get() gives the caches, the
// disk cache of downloaded files and the memory cache of decoded images.
package com.zen.android.monet.wrapper;

import android.content.Context;

import java.io.File;

public final class Monet {
    private static Monet instance;
    private final Context context;
    private final DiskCache disk;
    private final MemoryCache memory = new MemoryCache();

    private Monet(Context context) {
        this.context = context;
        disk = new DiskCache(new File(context.getCacheDir(), "monet"));
    }

    public static Loader with(Context context) {
        return new Loader(context);
    }

    /** The caches of the running application. */
    public static synchronized Monet get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new Monet(application);
        }
        return instance;
    }

    public DiskCache disk() {
        return disk;
    }

    public MemoryCache memory() {
        return memory;
    }
}
