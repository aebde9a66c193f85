// Stand-in for the image loader's result: the loaded bitmap.
package com.zen.android.monet.core;

import android.graphics.Bitmap;

public class LoadResult {
    private final Bitmap bitmap;

    public LoadResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
