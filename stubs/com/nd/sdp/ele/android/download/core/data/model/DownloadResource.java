// Stand-in for the e-learning download core's task file: where it comes from and where it is saved.
package com.nd.sdp.ele.android.download.core.data.model;

import java.io.Serializable;

public class DownloadResource implements Serializable {
    private String url;
    private String localPath;
    private long fileSize;
    private String extraData;

    public DownloadResource(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** What the file is to the one who queued it (e.g. "panorama_photo"). */
    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
