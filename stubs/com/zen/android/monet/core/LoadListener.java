// Stand-in for the image loader's listener.
package com.zen.android.monet.core;

public interface LoadListener {
    void onFinish(LoadResult loadResult);

    void onException(LoadException e);

    void onProgress(long current, long total);
}
