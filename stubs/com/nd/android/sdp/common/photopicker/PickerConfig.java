// Stand-in for the photo picker library's settings: how many pictures may be picked.
package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;

public class PickerConfig implements Serializable {
    private final int maxCount;
    private final boolean showCamera;
    private final boolean needOriginal;
    private final java.util.ArrayList<String> chooseImages;
    private final boolean video;
    private final int doneTextRes;

    private PickerConfig(Builder builder) {
        maxCount = builder.maxCount;
        showCamera = builder.showCamera;
        needOriginal = builder.needOriginal;
        chooseImages = builder.chooseImages;
        video = builder.video;
        doneTextRes = builder.doneTextRes;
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

    /** The pictures already chosen, shown as chosen when the picker opens. */
    public java.util.ArrayList<String> getChooseImages() {
        return chooseImages;
    }

    public boolean isVideo() {
        return video;
    }

    /** The text of the done button (a string resource), or 0 for the picker's own. */
    public int getDoneTextRes() {
        return doneTextRes;
    }

    public static class Builder {
        private int maxCount = 9;
        private boolean showCamera;
        private boolean needOriginal;
        private java.util.ArrayList<String> chooseImages;
        private boolean video;
        private int doneTextRes;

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

        public Builder setChooseImages(java.util.ArrayList<String> chooseImages) {
            this.chooseImages = chooseImages;
            return this;
        }

        public Builder setVideo(boolean video) {
            this.video = video;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            this.doneTextRes = doneTextRes;
            return this;
        }

        /** Whether the pictures are handed on at full size; all are, here. */
        public Builder setSelectImagesOriginal(boolean selectImagesOriginal) {
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
