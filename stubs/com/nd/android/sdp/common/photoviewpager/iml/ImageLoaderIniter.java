// Stand-in for the photo viewer's image loader set-up: sets up Universal Image Loader once.
package com.nd.android.sdp.common.photoviewpager.iml;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public enum ImageLoaderIniter {
    INSTANCE;

    public synchronized void init() {
        if (!ImageLoader.getInstance().isInited() && AppFactory.instance().getApplicationContext() != null) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppFactory.instance().getApplicationContext()));
        }
    }
}
