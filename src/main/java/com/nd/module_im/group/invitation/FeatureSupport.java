package com.nd.module_im.group.invitation;

import com.nd.module_im.appFactoryComponent.IMComConfig;

/**
 * Which pickers the invitation editor offers: pictures always (the photo picker is a library of the
 * app), video recording when the app has the media recorder's component.
 */
final class FeatureSupport {
    private FeatureSupport() {
    }

    static boolean isImagePickerEnabled() {
        return true;
    }

    static boolean isVideoRecordEnabled() {
        return IMComConfig.isComponentAvailable("com.nd.social.mui-videocontroller");
    }
}
