/*
 * Loads an image from a path into an ImageView through the Monet loader, doing nothing for a null
 * view or an empty path.
 */
package com.nd.im.friend.ui.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadListener;
import com.zen.android.monet.core.LoadResult;
import com.zen.android.monet.wrapper.Monet;

public class ImageLoadUtil {
    public ImageLoadUtil() {
    }

    /**
     * 从传入的路径读取图片并且显示在image上
     *
     * @param image 显示的图片控件
     * @param path  图片的路径
     */
    public static void loadImage(ImageView image, String path) {
        if (image != null && !TextUtils.isEmpty(path)) {
            // The application context is used instead of the view's own. The listener callbacks
            // are empty, so progress and failures produce no visible effect.
            Monet.with(image.getContext().getApplicationContext())
                    .load(path).listener(new LoadListener() {
                @Override
                public void onProgress(long total, long current) {

                }

                @Override
                public void onException(LoadException e) {
                }

                @Override
                public void onFinish(LoadResult result) {
                }
            }).into(image);
        }
    }
}
