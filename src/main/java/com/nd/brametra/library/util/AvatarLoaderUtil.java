/*
 * Builds a user's avatar URL on the content service from their UC id and shows it in an ImageView
 * through Universal Image Loader.
 */
package com.nd.brametra.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 按 UC uid 显示头像（内容服务上的用户头像）
 */
public class AvatarLoaderUtil {

    public static String getAvatarUrl(long ucId) {
        // For ucId 1001 the range path is /avatar/1001/1001.jpg; the size parameter is appended to
        // the returned URL as is.
        return CsManager.getDownCsUrlByRangePath("/avatar/" + ucId + "/" + ucId + ".jpg") + "&size=80";
    }

    public static void displayAvatar(long ucId, ImageView imageView, ImageLoadingListener listener) {
        // Initializes the shared ImageLoader before every display, so callers need no setup of
        // their own.
        ImageLoaderIniter.INSTANCE.init();
        ImageLoader.getInstance().displayImage(getAvatarUrl(ucId), imageView, listener);
    }

    /**
     * Delegates to the three-argument overload.
     */
    public static void displayAvatar(Context context, long ucId, ImageView imageView, ImageLoadingListener listener) {
        displayAvatar(ucId, imageView, listener);
    }
}
