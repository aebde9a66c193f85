// Stand-in for the image viewer's settings and result: the images (each with its state), the one
// shown first (counted from 1) and whether images may be deleted.
package com.nd.hy.android.image.viewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageConfig implements Serializable {
    public enum ImageState {
        NORMAL, DELETED
    }

    public static class Image implements Serializable {
        private final String url;
        private ImageState imageState = ImageState.NORMAL;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public ImageState getImageState() {
            return imageState;
        }

        public void setImageState(ImageState imageState) {
            this.imageState = imageState;
        }
    }

    private final List<Image> images;
    private final int currentIndex;
    private final boolean deletable;

    private ImageConfig(Builder builder) {
        images = builder.images;
        currentIndex = builder.currentIndex;
        deletable = builder.deletable;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public static class Builder {
        private final List<Image> images = new ArrayList<>();
        private int currentIndex = 1;
        private boolean deletable;

        public Builder addImages(List<Image> images) {
            this.images.addAll(images);
            return this;
        }

        public Builder setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public Builder setDeletable(boolean deletable) {
            this.deletable = deletable;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
