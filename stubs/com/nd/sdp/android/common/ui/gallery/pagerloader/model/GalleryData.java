// Stand-in for the gallery's page data: one picture (or a video, by its type), as preview and full image.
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

    /** The kind of the full image, as the viewer opens it. */
    public String getMimeType() {
        return "image/*";
    }
}
