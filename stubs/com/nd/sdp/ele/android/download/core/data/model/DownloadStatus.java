// Stand-in for the e-learning download core's task states.
package com.nd.sdp.ele.android.download.core.data.model;

public enum DownloadStatus {
    STATUS_WAITING,
    STATUS_PREPARING,
    STATUS_DOWNLOADING,
    STATUS_PAUSE,
    STATUS_COMPLETED,
    STATUS_ERROR
}
