// Stand-in for the photo picker library's settings: how many pictures may be picked.
package com.nd.android.sdp.common.photopicker;

import java.io.Serializable;

public class PickerConfig implements Serializable {
    private final int maxCount;
    private final boolean showCamera;
    private final boolean needOriginal;

    private PickerConfig(Builder builder) {
        maxCount = builder.maxCount;
        showCamera = builder.showCamera;
        needOriginal = builder.needOriginal;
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

    public static class Builder {
        private int maxCount = 9;
        private boolean showCamera;
        private boolean needOriginal;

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

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
