// Stand-in for the photo picker library's settings: how many pictures may be picked.
package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;

public class PickerConfig implements Serializable {
    private final int maxCount;
    private final boolean showCamera;
    private final boolean needOriginal;
    private final boolean video;
    private final java.util.ArrayList<String> chooseImages;

    private PickerConfig(Builder builder) {
        maxCount = builder.maxCount;
        showCamera = builder.showCamera;
        needOriginal = builder.needOriginal;
        video = builder.video;
        chooseImages = builder.chooseImages;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isNeedOriginal() {
        return needOriginal;
    }

    public boolean isVideo() {
        return video;
    }

    public java.util.ArrayList<String> getChooseImages() {
        return chooseImages;
    }

    public static class Builder {
        private int maxCount = 9;
        private boolean showCamera;
        private boolean needOriginal;
        private boolean video;
        private java.util.ArrayList<String> chooseImages;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setNeedOriginal(boolean needOriginal) {
            this.needOriginal = needOriginal;
            return this;
        }

        /** Whether the pictures are handed on at full size; all are, here. */
        public Builder setSelectImagesOriginal(boolean selectImagesOriginal) {
            return this;
        }

        public Builder setVideo(boolean video) {
            this.video = video;
            return this;
        }

        /** The pictures chosen before, shown as chosen. */
        public Builder setChooseImages(java.util.ArrayList<String> chooseImages) {
            this.chooseImages = chooseImages;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
