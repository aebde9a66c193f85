// Stand-in for the gallery's picture page.
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public final class GalleryImage {
    private GalleryImage() {
    }

    public static GalleryData newImage(Uri preview, Uri image) {
        return new GalleryData(preview, image);
    }
}
