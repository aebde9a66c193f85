// Stand-in for the gallery's page data: one picture, as preview and full image.
package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

import android.net.Uri;

public class GalleryData {
    private final Uri preview;
    private final Uri image;

    public GalleryData(Uri preview, Uri image) {
        this.preview = preview;
        this.image = image;
    }

    public Uri getPreview() {
        return preview;
    }

    public Uri getImage() {
        return image;
    }
}
