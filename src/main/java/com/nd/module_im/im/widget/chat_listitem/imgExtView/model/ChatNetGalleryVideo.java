package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * A chat video as a page of the gallery: its thumbnail, its link, and the message and local file it
 * belongs to.
 */
public class ChatNetGalleryVideo extends GalleryData {
    private final String localMsgId;
    private final String filePath;
    private final String md5;

    private ChatNetGalleryVideo(Uri thumb, Uri video, String localMsgId, String filePath, String md5) {
        super(thumb, video);
        this.localMsgId = localMsgId;
        this.filePath = filePath;
        this.md5 = md5;
    }

    public static ChatNetGalleryVideo newVideo(Uri thumb, Uri video, String localMsgId, String filePath, String md5) {
        return new ChatNetGalleryVideo(thumb, video, localMsgId, filePath, md5);
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String getMimeType() {
        return "video/*";
    }
}
