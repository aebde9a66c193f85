package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.util.Pair;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The sending and downloading of a bubble's file, shown on its bubble.
 */
public interface IBaseItemFileManager {
    void setData(ISDPMessage message, ISDPFile file);

    /** Shows the state the file is in (sending, sent, downloading, paused, failed, on disk). */
    void showLayout();

    /** Whether the file is on this device, and where. */
    Observable<Pair<Boolean, File>> getDiskFile();

    /** Whether the file was downloaded, and its download. */
    Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo();

    /** Downloads the file: into the download folder, or else into the video cache. */
    void download(boolean intoDownloadFolder);

    void pauseDownload();

    void cancelDownload();

    /** The failed mark of a message that couldn't be sent was tapped: it is sent again. */
    void doOnFailedIconClicked();

    void destroy();
}
