// Stand-in for the app factory's context wrapper handed to ComponentBase.receiveEvent.
package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;
import android.content.ContextWrapper;

public class SmcContext extends ContextWrapper {
    private final String eventName;

    public SmcContext(Context base) {
        this(base, null);
    }

    public SmcContext(Context base, String eventName) {
        super(base);
        this.eventName = eventName;
    }

    /** The name of the event being delivered, or null. */
    public String getEventName() {
        return eventName;
    }

    public Context getContext() {
        return getBaseContext();
    }
}
