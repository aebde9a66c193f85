package com.nd.hy.android.lesson.core.views.common;

/**
 * Marks the page that receives the study events ("com.nd.hy.android.platform.course.*": open,
 * close and download a resource, player changes).
 */
public interface StudyEvents {
}
