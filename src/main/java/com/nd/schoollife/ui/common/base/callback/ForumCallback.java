package com.nd.schoollife.ui.common.base.callback;

import com.nd.schoollife.ui.common.task.CallStyle;

/**
 * Told on the main thread when a forum task has finished.
 */
public interface ForumCallback {
    /**
     * @param taskType the type the task was made with
     * @param callStyle how the task was called
     * @param result    the server's answer, or null when the task failed
     */
    void doCallBack(int taskType, CallStyle callStyle, Object result);
}
