package com.nd.module_im.im.widget.chat_listitem.showImg;

import android.support.annotation.Nullable;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * A bubble whose picture or video opens in the gallery.
 */
public interface IShowImgCallback {
    String getLocalMsgId();

    String getConversationId();

    /** The view the gallery opens from. */
    View getImageView();

    /** The thumbnail and the full picture or video; null when there is nothing to show. */
    @Nullable
    GalleryData getThumbAndFullData();
}
