package com.nd.sdp.im.imcore.callback.callBackManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners registered for one kind of core-layer callback; a listener is kept once.
 */
public class BaseListenerSet<L> {
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public void addListener(L listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    protected List<L> getListeners() {
        return listeners;
    }
}
