/*
 * Converts core-layer message lists into SDK messages, copying the id, conversation, sender and
 * time onto each one. Only text/plain gets a typed class. Every other type, pictures and files
 * included, becomes a CustomMessageImpl that keeps its content type and body.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Turns the core layer's messages into the SDK's messages: text stays text, any other content type
 * becomes a custom message.
 */
public final class MessageTransfer {
    private MessageTransfer() {
    }

    public static List<ISDPMessage> translate(List<IMMessage> messages) {
        List<ISDPMessage> result = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (messages == null) {
            return result;
        }
        for (IMMessage message : messages) {
            SDPMessageImpl sdpMessage = TextMessageImpl.CONTENT_TYPE.equals(message.getContentType())
                    ? new TextMessageImpl(message.getContent())
                    : new CustomMessageImpl(message.getContentType(), message.getContent());
            // fromSelf is not set here, so these messages read as received.
            sdpMessage.setMsgId(message.getMsgId());
            sdpMessage.setConversationId(message.getConversationId());
            sdpMessage.setSender(message.getSender());
            sdpMessage.setTime(message.getTime());
            result.add(sdpMessage);
        }
        return result;
    }
}
