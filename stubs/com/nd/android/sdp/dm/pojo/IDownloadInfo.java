// Stand-in for the download manager's record of a download: where it goes and how far it got.
package com.nd.android.sdp.dm.pojo;

public interface IDownloadInfo {
    String getUrl();

    String getFilePath();

    long getCurrentSize();

    long getTotalSize();
}
