/*
 * Returns the shared ImageLoader, initialising it with the default configuration on the first
 * call. The method is synchronized so two first callers cannot both run init.
 */
package com.nd.module_im.im.widget;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The image loader of the chat's pictures, set up on first use.
 */
public final class ChatImageLoader {
    private ChatImageLoader() {
    }

    public static synchronized ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(AppFactory.instance().getApplicationContext()));
        }
        return imageLoader;
    }
}
