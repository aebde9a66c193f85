// Stand-in for the app factory's context wrapper handed to ComponentBase.receiveEvent.
package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;
import android.content.ContextWrapper;

public class SmcContext extends ContextWrapper {
    public SmcContext(Context base) {
        super(base);
    }

    public Context getContext() {
        return getBaseContext();
    }
}
