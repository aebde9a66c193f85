package com.nd.sdp.im.imcore.processor;

import android.util.SparseArray;

/**
 * The notification processors by key (receipts, chat-room login and logout, members); a key with
 * no processor registered has none.
 */
public final class NotifyProcessorFactory {
    private static final NotifyProcessorFactory INSTANCE = new NotifyProcessorFactory();

    private final SparseArray<INotificationProcessor> processors = new SparseArray<>();

    private NotifyProcessorFactory() {
    }

    public static NotifyProcessorFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void registerProcessor(int key, INotificationProcessor processor) {
        processors.put(key, processor);
    }

    public synchronized INotificationProcessor getProcessor(int key) {
        return processors.get(key);
    }
}
