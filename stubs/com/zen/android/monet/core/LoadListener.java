// Stand-in for the Monet image loader's progress listener.
package com.zen.android.monet.core;

public interface LoadListener {
    void onProgress(long total, long current);

    void onException(LoadException e);

    void onFinish(LoadResult result);
}
