/*
 * Opens a bubble's gallery data in the full-screen gallery, started from the Activity found behind
 * the bubble's view; a tap does nothing when there is no data or no Activity.
 */
package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.Collections;

/**
 * Opens a bubble's picture or video in the full-screen gallery.
 */
public final class ShowImgManager {
    private ShowImgManager() {
    }

    public static void onClick(IShowImgCallback callback) {
        GalleryData data = callback.getThumbAndFullData();
        Activity activity = activityOf(callback.getImageView().getContext());
        if (data == null || activity == null) {
            return;
        }
        Gallery.with(activity).data(Collections.singletonList(data)).start();
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, so a view inflated through a
     * wrapper around the Activity still finds it. Returns null for a context with no Activity
     * beneath it, such as the application context.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
