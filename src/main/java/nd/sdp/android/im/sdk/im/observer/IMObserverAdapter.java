/*
 * Implements every IIMObserver callback as a no-op. A subclass then overrides only the events it
 * cares about, and every other event is silently ignored.
 */
package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * An observer that ignores everything; subclasses override what they need.
 */
public class IMObserverAdapter implements IIMObserver {
    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus status) {
    }

    @Override
    public void onForceOffLine() {
    }

    @Override
    public void onMessageReceived(ISDPMessage message) {
    }

    @Override
    public void onConversationChanged(String conversationId) {
    }
}
