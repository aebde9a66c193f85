/*
 * Protocol requests the transport layer can issue on behalf of the IM core. Every method returns
 * nothing, so a caller learns neither whether the request went out nor what the server answered
 * from the call itself.
 */
package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;

import java.util.List;

/**
 * Sends the IM protocol's messages over the transport.
 */
public interface IMessageTransportOperator {
    void sendLogoutMessage();

    void sendMessage(BaseSdpMessage message);

    /**
     * In MessageTransportOperator, extraReceivers goes out as a list of receiver URIs and
     * saveToServer as a save flag, alongside the same message fields as the one-argument send.
     */
    void sendMessage(BaseSdpMessage message, List<ReceiptInfo> extraReceivers, boolean saveToServer);

    void deleteSendingMessage(BaseSdpMessage message);

    void ackMessage(BaseSdpMessage message);

    void burnMessage(BaseSdpMessage message);

    void recallMessage(BaseSdpMessage message);

    void markReadConvMessage(BaseSdpMessage message);

    void updateMessageFlag(BaseSdpMessage message, int flag);

    /**
     * Asks for num messages of the conversation relative to the given time.
     */
    void getConvHistoryMessage(String conversationId, long time, int num, int reserved);

    void getConvMsgReceiptSummary(String conversationId, long[] msgIds);

    void getConvReadCursorBatch(List<String> conversationIds);

    void getInboxMessage(long timestamp, int num);

    void getPartnerReadCursorBatch(List<PartnerInfo> partners);

    /**
     * Marks the listed messages of one conversation as delivered; each entry is identified by its
     * server message id.
     */
    void markDeliveredConvMessage(String conversationId, List<ConvMsgInfo> messages);

    void querySelfLoginDetail();

    void queryUserOnlineInfo(List<String> users);

    void loginChatRoomConv(String conversationId);

    void logoutChatRoomConv(String conversationId);

    void subscribeConvOnlineStatus(String conversationId);
}
