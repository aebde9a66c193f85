package com.nd.hy.android.platform.course.core.views.content.status;

import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

/**
 * The download state of a resource: its task's status (null when it has no task), progress (0 to
 * 100) and file size.
 */
public class ResDownloadStatus {
    private DownloadStatus status;
    private int progress;
    private long fileSize;

    public ResDownloadStatus(DownloadStatus status, int progress, long fileSize) {
        this.status = status;
        this.progress = progress;
        this.fileSize = fileSize;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
