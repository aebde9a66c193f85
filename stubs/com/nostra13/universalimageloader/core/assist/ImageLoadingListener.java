// Stand-in for the image loader's listener under its older package name (the library now keeps it in
// core.listener): the same callbacks, and the older progress callback.
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    void onLoadingProgress(long whole, long cur);
}
