package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

/**
 * The content-server service that a conversation's files of a kind are kept in: the IM's service of
 * conversation files for every conversation and kind (the app configures no other).
 */
public enum ConversationServiceNameManager {
    INSTANCE;

    public String getServiceName(String conversationId, TransmitFileType type) {
        return TransmitConfig.getServiceName();
    }
}
