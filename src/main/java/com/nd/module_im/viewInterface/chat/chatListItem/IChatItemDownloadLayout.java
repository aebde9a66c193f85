package com.nd.module_im.viewInterface.chat.chatListItem;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

/**
 * A bubble of a file that is sent or downloaded: the states it shows.
 */
public interface IChatItemDownloadLayout {
    void showDownloadPrepareLayout();

    /** speed: bytes a second. */
    void showDownloadingLayout(long transferredBytes, long totalBytes, float speed);

    void showDownloadFailLayout();

    void showDownloadSuccessLayout(File diskFile);

    void showDownloadPauseLayout(IDownloadInfo downloadInfo);

    void showUploadingLayout(long transferredBytes, long totalBytes);

    void showUploadFailLayout();

    void showUploadSuccessLayout(String localPath);
}
