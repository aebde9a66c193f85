package com.nd.hy.android.lesson.core.expand.listener;

/**
 * Told when the course's catalog has been shown.
 */
public interface OnChapterReady {
    void onChapterReady();
}
