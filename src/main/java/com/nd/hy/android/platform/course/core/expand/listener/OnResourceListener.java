package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.model.PlatformResource;

/**
 * Told what the user does with a resource of the catalog (onBeforeResourceAction may stop it), when
 * the last studied resource is recorded, and when the player's screen size changes.
 */
public interface OnResourceListener {

    enum Action {
        OPEN,
        DOWNLOAD
    }

    boolean onBeforeResourceAction(Action action, PlatformResource resource);

    void onResourceAction(Action action, PlatformResource resource);

    void onRecordResource(PlatformResource resource);

    void onPlayerScreenSizeChanged(boolean isFullScreen);
}
