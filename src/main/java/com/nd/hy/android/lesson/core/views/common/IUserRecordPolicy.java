package com.nd.hy.android.lesson.core.views.common;

/**
 * Whose study records and downloads the study page keeps: the user id, the download tasks'
 * filter and the document format.
 */
public interface IUserRecordPolicy {
    String getUserId();

    String getTaskFilter();

    String getDocType();
}
