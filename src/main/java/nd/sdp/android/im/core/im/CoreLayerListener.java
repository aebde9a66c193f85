/*
 * Receives the IM core's callbacks and passes them on to the SDK manager. toSdpMessage turns each
 * online or offline message into the SDK message class for its content type. A system message then
 * goes through processSystemMessage, whose answer decides whether the manager gets it, while every
 * other message is passed on directly. Connection changes are mapped onto the SDK's three
 * connection states, and a forced offline is forwarded.
 */
package nd.sdp.android.im.core.im;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.imcore.callback.IConnectStatusChangedListener;
import com.nd.sdp.im.imcore.callback.ILoginStatusChangedListener;
import com.nd.sdp.im.imcore.callback.IMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.AudioMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.LinkMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.sysMsg.level.SMPGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.sysMsg.level.SMPGroupLevelUpgrade;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * Takes what the IM core is told into the SDK: online and offline messages go into their
 * conversations (system messages through their processors first), the connection state and being forced offline to the SDK's observers.
 */
public class CoreLayerListener implements IMessageReceivedListener, IConnectStatusChangedListener,
        ILoginStatusChangedListener {

    /** The SDK's message for a received one, by its content type. */
    static SDPMessageImpl toSdpMessage(IReceivedMessage received) {
        // The content type alone picks the class. An unknown type keeps its type string in a plain
        // SDPMessageImpl, so no message is dropped here.
        String contentType = received.getContentType();
        SDPMessageImpl message;
        if (TextMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = new TextMessageImpl(received.getContent());
        } else if (PictureMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = new PictureMessageImpl(received.getContent());
        } else if (SystemMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = new SystemMessageImpl(received.getContent());
        } else if (VideoMessageImpl.CONTENT_TYPE.equals(contentType)) {
            // Video and file messages are rebuilt from their parsed JSON, so any missing key
            // becomes an empty string or zero on them.
            message = VideoMessageImpl.fromBody(received.getContent());
        } else if (FileMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = FileMessageImpl.fromBody(received.getContent());
        } else if (AudioMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = new AudioMessageImpl(received.getContent());
        } else if (LinkMessageImpl.CONTENT_TYPE.equals(contentType)) {
            message = new LinkMessageImpl(received.getContent());
        } else {
            message = new SDPMessageImpl(contentType, received.getContent());
        }
        // The envelope fields are copied after construction, so the server's time replaces the
        // timestamp set when the message was built.
        message.setMsgId(received.getMsgId());
        message.setConversationId(received.getConversationId());
        message.setSender(received.getSender());
        message.setTime(received.getTime());
        // A message counts as the user's own when its sender string equals the current user id as
        // text. Own messages then read as sent and as already read.
        message.setFromSelf(String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(received.getSender()));
        return message;
    }

    /**
     * A system message goes to the processors registered for its command, which change the local
     * model; it is kept in its conversation unless one of them says not to.
     */
    static boolean processSystemMessage(SystemMessageImpl message) {
        boolean store = true;
        String command = message.getCommand();
        // The list is built fresh on each call, so the two group level processors are added only
        // once per message.
        List<ISysMsgProcessProxy> processors = new ArrayList<>();
        for (ISysMsgProcessProxy processor : AnnotationServiceLoader.load(ISysMsgProcessProxy.class)) {
            processors.add(processor);
        }
        // The group level processors carry no @Service registration: they are added here.
        processors.add(new SMPGroupLevelUpgrade());
        processors.add(new SMPGroupLevelDegrade());
        for (ISysMsgProcessProxy processor : processors) {
            // Every processor whose command matches runs, in list order. Its content is the
            // content object's JSON text, which is "{}" when the body has none.
            if (command.equals(processor.getCommand())) {
                processor.setContent(message.getContentObject().toString());
                processor.procBusiness();
                // Short-circuit: once one processor says not to store, later matching processors
                // still run procBusiness but are no longer asked needStore. For answers true,
                // false, true the message is not stored.
                store = store && processor.needStore();
            }
        }
        return store;
    }

    private static void receive(IReceivedMessage received) {
        SDPMessageImpl message = toSdpMessage(received);
        // A non-system message always reaches the manager; a system message reaches it only when
        // its processors allow storing it.
        if (!(message instanceof SystemMessageImpl) || processSystemMessage((SystemMessageImpl) message)) {
            _IMManager.instance.onMessageReceived(message);
        }
    }

    @Override
    public void onOnlineMessageReceived(IReceivedMessage message) {
        receive(message);
    }

    @Override
    public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long endTime) {
        // Offline messages take the same path one at a time, in list order.
        for (IReceivedMessage message : messages) {
            receive(message);
        }
    }

    @Override
    public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
    }

    @Override
    public void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId) {
    }

    @Override
    public void onBigConvOnlineMessageReceived(String conversationId, int convType, List<IReceivedMessage> messages) {
    }

    @Override
    public void onBigConvOfflineMessagesReceived(String conversationId, int convType, List<IReceivedMessage> messages,
                                                 long readCursor) {
    }

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        // Only Connected and Connecting have states of their own; every other core status is
        // reported as DISCONNECT.
        switch (status) {
            case Connected:
                _IMManager.instance.setIMConnectStatus(IMConnectionStatus.CONNECTED);
                break;
            case Connecting:
                _IMManager.instance.setIMConnectStatus(IMConnectionStatus.CONNECTING);
                break;
            default:
                _IMManager.instance.setIMConnectStatus(IMConnectionStatus.DISCONNECT);
                break;
        }
    }

    @Override
    public void onLoginSuccess(long timeCost, long invokeTime) {
    }

    @Override
    public void onForceOffline() {
        _IMManager.instance.forceOffLine();
    }
}
