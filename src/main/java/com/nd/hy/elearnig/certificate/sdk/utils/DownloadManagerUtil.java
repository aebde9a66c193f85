/*
 * Works through the system DownloadManager. download enqueues a request and returns the id the
 * manager assigns. clearCurrentTask passes that id to remove, which cancels the download or
 * deletes its file.
 */
package com.nd.hy.elearnig.certificate.sdk.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Saves a certificate's file through the system download manager into the public downloads.
 */
public class DownloadManagerUtil {

    /** Queues the download and returns its id. */
    public static long download(Context context, String url, String title, String description) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title + ".png");
        return manager.enqueue(request);
    }

    public static void clearCurrentTask(Context context, long taskId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.remove(taskId);
    }
}
