/*
 * Turns each protocol request into a JSON command packet and hands it to the transport connection.
 * Command is a packet named by its command string, filled through chained with calls, and message
 * adds the common message fields. send looks up the shared transport manager on every call. It
 * passes the packet on only if that manager also implements ITransportOperator; otherwise the
 * request is dropped.
 */
package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import org.json.JSONArray;

import java.util.List;

/**
 * The IM protocol's requests as JSON commands over the connection.
 */
public class MessageTransportOperator implements IMessageTransportOperator {

    /**
     * Builder over the send packet: with returns the same object, so each request below is a
     * single chained expression.
     */
    private static final class Command extends SDPBaseSendPacket {
        Command(String cmd) {
            super(cmd);
        }

        Command with(String key, Object value) {
            put(key, value);
            return this;
        }

        /**
         * Copies six fields under fixed keys: conversation id, server message id, local id,
         * content type, content and time.
         */
        Command message(BaseSdpMessage message) {
            return with("conv_id", message.getConversationId()).with("msg_id", message.getMsgId())
                    .with("local_msg_id", message.getLocalMsgID()).with("content_type", message.getContentType())
                    .with("content", message.getContent()).with("time", message.getTime());
        }
    }

    /**
     * Reports nothing back. When the manager is not an ITransportOperator the packet is silently
     * dropped, so callers cannot tell whether anything was sent.
     */
    private static void send(SDPBaseSendPacket packet) {
        ITransportLayerManager manager = TransportLayerFactory.getInstance().getTransportManager();
        if (manager instanceof ITransportOperator) {
            ((ITransportOperator) manager).sendPacket(packet);
        }
    }

    /**
     * Builds a JSON array of identifiers from a list of mixed item types. ConvMsgInfo gives its
     * message id, PartnerInfo and ReceiptInfo give their URI, and anything else gives its
     * String.valueOf text, so a list of strings passes through unchanged. A null list gives an
     * empty array; for example, two ConvMsgInfo with ids 5 and 9 give [5,9].
     */
    private static JSONArray array(List<?> items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (Object item : items) {
                array.put(item instanceof ConvMsgInfo ? ((ConvMsgInfo) item).getMsgId()
                        : item instanceof PartnerInfo ? ((PartnerInfo) item).getUri()
                        : item instanceof ReceiptInfo ? ((ReceiptInfo) item).getUri() : String.valueOf(item));
            }
        }
        return array;
    }

    @Override
    public void sendLogoutMessage() {
        send(new Command("logout"));
    }

    @Override
    public void sendMessage(BaseSdpMessage message) {
        send(new Command("msg").message(message));
    }

    @Override
    public void sendMessage(BaseSdpMessage message, List<ReceiptInfo> extraReceivers, boolean saveToServer) {
        // The plain message fields plus a receipt array of receiver URIs and the save flag; a null
        // receiver list still sends an empty array.
        send(new Command("msg").message(message).with("receipt", array(extraReceivers)).with("save", saveToServer));
    }

    @Override
    public void deleteSendingMessage(BaseSdpMessage message) {
        send(new Command("msg_delete").message(message));
    }

    @Override
    public void ackMessage(BaseSdpMessage message) {
        send(new Command("msg_ack").message(message));
    }

    @Override
    public void burnMessage(BaseSdpMessage message) {
        send(new Command("msg_burn").message(message));
    }

    @Override
    public void recallMessage(BaseSdpMessage message) {
        send(new Command("msg_recall").message(message));
    }

    @Override
    public void markReadConvMessage(BaseSdpMessage message) {
        send(new Command("msg_read").message(message));
    }

    @Override
    public void updateMessageFlag(BaseSdpMessage message, int flag) {
        send(new Command("msg_flag").message(message).with("flag", flag));
    }

    @Override
    public void getConvHistoryMessage(String conversationId, long time, int num, int reserved) {
        // time and num go out as given, for example time 1700000000000 and num 20 become those two
        // numbers in the command.
        send(new Command("conv_history").with("conv_id", conversationId).with("time", time).with("num", num));
    }

    @Override
    public void getConvMsgReceiptSummary(String conversationId, long[] msgIds) {
        JSONArray ids = new JSONArray();
        // msgIds must not be null; each id is copied into the JSON array in order.
        for (long id : msgIds) {
            ids.put(id);
        }
        send(new Command("receipt_summary").with("conv_id", conversationId).with("msg_ids", ids));
    }

    @Override
    public void getConvReadCursorBatch(List<String> conversationIds) {
        // Conversation ids are strings, so array passes them through as their own text.
        send(new Command("read_cursor").with("conv_ids", array(conversationIds)));
    }

    @Override
    public void getInboxMessage(long timestamp, int num) {
        send(new Command("inbox").with("time", timestamp).with("num", num));
    }

    @Override
    public void getPartnerReadCursorBatch(List<PartnerInfo> partners) {
        // Only the URI of each partner is sent.
        send(new Command("partner_read_cursor").with("uris", array(partners)));
    }

    @Override
    public void markDeliveredConvMessage(String conversationId, List<ConvMsgInfo> messages) {
        // Only the message ids go out; array takes getMsgId from each ConvMsgInfo and drops its
        // time.
        send(new Command("msg_delivered").with("conv_id", conversationId).with("msg_ids", array(messages)));
    }

    @Override
    public void querySelfLoginDetail() {
        send(new Command("login_detail"));
    }

    @Override
    public void queryUserOnlineInfo(List<String> users) {
        // User entries are sent as their String.valueOf text.
        send(new Command("online_info").with("uris", array(users)));
    }

    @Override
    public void loginChatRoomConv(String conversationId) {
        send(new Command("chatroom_login").with("conv_id", conversationId));
    }

    @Override
    public void logoutChatRoomConv(String conversationId) {
        send(new Command("chatroom_logout").with("conv_id", conversationId));
    }

    @Override
    public void subscribeConvOnlineStatus(String conversationId) {
        send(new Command("online_subscribe").with("conv_id", conversationId));
    }
}
