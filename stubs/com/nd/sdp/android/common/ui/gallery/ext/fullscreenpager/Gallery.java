// Stand-in for the full-screen gallery (a host): shows the first picture (or video) in the system's viewer of its type.
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;

public final class Gallery {
    private final Activity activity;
    private List<GalleryData> data = new ArrayList<>();

    private Gallery(Activity activity) {
        this.activity = activity;
    }

    public static Gallery with(Activity activity) {
        return new Gallery(activity);
    }

    public Gallery data(List<GalleryData> data) {
        this.data = data;
        return this;
    }

    public void start() {
        if (activity == null || data.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(data.get(0).getImage(), data.get(0).getMimeType()));
        } catch (ActivityNotFoundException e) {
            // no picture viewer in this environment
        }
    }
}
