// Stand-in for the e-learning banner's item: a picture and its title.
package com.nd.sdp.android.ele.banner.model;

public class BannerItem {
    private final String imageUrl;
    private final String title;

    public BannerItem(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
