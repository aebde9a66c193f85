// Stand-in for the image loader's memory cache: decoded images by their key (the image's URL).
package com.zen.android.monet.wrapper;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private final Map<String, Bitmap> images = new HashMap<>();

    synchronized Bitmap get(String key) {
        return images.get(key);
    }

    synchronized void put(String key, Bitmap bitmap) {
        images.put(key, bitmap);
    }

    public synchronized void clear() {
        images.clear();
    }

    public synchronized void remove(String key) {
        images.remove(key);
    }
}
