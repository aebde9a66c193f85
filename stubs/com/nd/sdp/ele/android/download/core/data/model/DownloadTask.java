// Stand-in for the e-learning download core's task: a titled group of files, its state and progress
// (0..100); the description and extra data are the caller's keys.
package com.nd.sdp.ele.android.download.core.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask implements Serializable {
    private long taskId;
    private String title;
    private String description;
    private String extraData;
    private DownloadStatus status = DownloadStatus.STATUS_WAITING;
    private int progress;
    private long fileSize;
    private final List<DownloadResource> resources = new ArrayList<>();

    public DownloadTask(String title, String description, String extraData) {
        this.title = title;
        this.description = description;
        this.extraData = extraData;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExtraData() {
        return extraData;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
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

    public List<DownloadResource> getResources() {
        return resources;
    }

    public void addResource(DownloadResource resource) {
        resources.add(resource);
    }
}
