package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Observer of the IM SDK: connection changes, forced log-off and conversation changes.
 */
public interface IIMObserver {
    void onIMConnectionStatusChanged(IMConnectionStatus status);

    void onForceOffLine();

    void onMessageReceived(ISDPMessage message);

    /** A conversation was added, removed, or its unread count changed. */
    void onConversationChanged(String conversationId);
}
