package com.nd.module_bless_msg_plugin.sdk.msg.helpers;

import com.nd.module_bless_msg_plugin.sdk.msg.config.BlessMsgConfigConstants;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The greeting cards of a conversation: those received whose animation was not shown yet are
 * marked in the high bits of the message flag once shown.
 */
public final class IMMsgHelper {
    /** Set in a card's flag once its animation was shown. */
    public static final int FLAG_BLESS_SHOWN = 1 << 16;

    private IMMsgHelper() {
    }

    /** The received cards of the conversation not shown yet, oldest first. */
    public static List<ISDPMessage> getIsdpMessages(String conversationId) {
        List<ISDPMessage> cards = new ArrayList<>();
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation != null) {
            for (ISDPMessage message : conversation.getMessages()) {
                if (BlessMsgConfigConstants.CONTENT_TYPE.equals(message.getContentType()) && !message.isFromSelf()
                        && (message.getFlag() >> 16) == 0) {
                    cards.add(message);
                }
            }
        }
        return cards;
    }

    /** Marks the cards as shown. */
    public static void updateFlag(String conversationId, List<ISDPMessage> messages) {
        if (messages != null) {
            for (ISDPMessage message : messages) {
                message.setFlag(message.getFlag() | FLAG_BLESS_SHOWN);
            }
        }
    }
}
