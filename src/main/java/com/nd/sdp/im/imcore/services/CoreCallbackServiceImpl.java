/*
 * Holds one listener set per kind of core-layer callback, each created once with the object and
 * never replaced. App code registers listeners through the three add methods of the interface,
 * while the getters hand out the sets themselves. Each set is itself a listener, so whatever
 * delivers an event calls the set and the set fans it out. IMCore keeps one instance of this class
 * in a final field.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.IConnectStatusChangedListener;
import com.nd.sdp.im.imcore.callback.ILoginStatusChangedListener;
import com.nd.sdp.im.imcore.callback.IMessageReceivedListener;
import com.nd.sdp.im.imcore.callback.callBackManager.ErrorListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.FlagUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.LoginDetailListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.LoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnDetectBeKilledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnlineInfoListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.ReadListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.RecallResultListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.StatusChangedListenerSet;

/**
 * The core layer's listener sets, one per kind of callback; the notification binder calls them.
 */
public class CoreCallbackServiceImpl implements ICoreCallbackService {
    /**
     * All sets are final and built eagerly, so the getters never return null, and a listener added
     * before any event arrives is kept.
     */
    private final OnMessageReceivedListenerSet receivedListenerSet = new OnMessageReceivedListenerSet();
    private final LoginStatusChangedListenerSet loginStatusChangedListenerSet = new LoginStatusChangedListenerSet();
    private final SendResultListenerSet sendResultListenerSet = new SendResultListenerSet();
    private final ReadListenerSet readListenerSet = new ReadListenerSet();
    private final RecallResultListenerSet recallResultListenerSet = new RecallResultListenerSet();
    private final FlagUpdatedListenerSet flagUpdatedListenerSet = new FlagUpdatedListenerSet();
    private final OnlineInfoListenerSet onlineInfoListenerSet = new OnlineInfoListenerSet();
    private final StatusChangedListenerSet statusChangedListenerSet = new StatusChangedListenerSet();
    private final LoginDetailListenerSet loginDetailListenerSet = new LoginDetailListenerSet();
    private final ErrorListenerSet errorListenerSet = new ErrorListenerSet();
    /**
     * Sets without an add method here can still take listeners through their getter and the set's
     * addListener.
     */
    private final OnDetectBeKilledListenerSet onDetectBeKilledListenerSet = new OnDetectBeKilledListenerSet();

    /**
     * Adding null, or a listener already in the set, does nothing, since the set checks for both.
     */
    @Override
    public void addMessageReceivedListener(IMessageReceivedListener listener) {
        receivedListenerSet.addListener(listener);
    }

    @Override
    public void addConnectStatusChangedListener(IConnectStatusChangedListener listener) {
        // Goes to the same set that getStatusChangedListenerSet returns.
        statusChangedListenerSet.addListener(listener);
    }

    @Override
    public void addLoginStatusChangedListener(ILoginStatusChangedListener listener) {
        loginStatusChangedListenerSet.addListener(listener);
    }

    /**
     * Returns the live set, not a copy; calling its event methods delivers to every listener
     * registered in it.
     */
    public OnMessageReceivedListenerSet getReceivedListenerSet() {
        return receivedListenerSet;
    }

    public LoginStatusChangedListenerSet getLoginStatusChangedListenerSet() {
        return loginStatusChangedListenerSet;
    }

    public SendResultListenerSet getSendResultListenerSet() {
        return sendResultListenerSet;
    }

    public ReadListenerSet getReadListenerSet() {
        return readListenerSet;
    }

    public RecallResultListenerSet getRecallResultListenerSet() {
        return recallResultListenerSet;
    }

    public FlagUpdatedListenerSet getFlagUpdatedListenerSet() {
        return flagUpdatedListenerSet;
    }

    public OnlineInfoListenerSet getOnlineInfoListenerSet() {
        return onlineInfoListenerSet;
    }

    public StatusChangedListenerSet getStatusChangedListenerSet() {
        return statusChangedListenerSet;
    }

    public LoginDetailListenerSet getLoginDetailListenerSet() {
        return loginDetailListenerSet;
    }

    /**
     * The error set is itself an IErrorListener, so it can be handed wherever one is expected, and
     * it passes each error on to its listeners.
     */
    public ErrorListenerSet getErrorListenerSet() {
        return errorListenerSet;
    }

    public OnDetectBeKilledListenerSet getOnDetectBeKilledListenerSet() {
        return onDetectBeKilledListenerSet;
    }
}
