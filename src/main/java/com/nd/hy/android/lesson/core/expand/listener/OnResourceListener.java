package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.PlatformResource;

/**
 * Told when a resource is opened, closed or downloaded; onBeforeResourceAction returns false to
 * stop the action.
 */
public interface OnResourceListener {
    enum Action {
        OPEN, CLOSE, DOWNLOAD
    }

    boolean onBeforeResourceAction(Action action, PlatformResource platformResource);

    void onResourceAction(Action action, PlatformResource platformResource);
}
