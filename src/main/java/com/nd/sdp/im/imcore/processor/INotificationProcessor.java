package com.nd.sdp.im.imcore.processor;

import android.os.Bundle;

/**
 * Handles one kind of notification from the transport layer, its values in a bundle.
 */
public interface INotificationProcessor {
    void process(Bundle bundle);
}
