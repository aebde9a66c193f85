// Stand-in for the exception reporter's uploader: sends the queued reports on an executor.
package com.nd.android.exception;

import java.util.concurrent.Executor;

public final class ExceptionUploader {
    private ExceptionUploader() {
    }

    public static void startUploadService(Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ExceptionReporter.sendQueued();
            }
        });
    }
}
