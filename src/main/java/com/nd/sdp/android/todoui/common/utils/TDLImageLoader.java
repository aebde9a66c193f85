/*
 * Displays an image in a view through the shared Universal Image Loader instance, which is set up
 * with the default configuration the first time it is needed.
 */
package com.nd.sdp.android.todoui.common.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows attachment pictures through the image loader, set up on first use.
 */
public final class TDLImageLoader {

    private TDLImageLoader() {
    }

    public static void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader must be initialised before it can display; the application context is used
        // because the configuration outlives any one screen.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, imageView, listener);
    }
}
