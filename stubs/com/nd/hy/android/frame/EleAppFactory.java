// Stand-in for the e-learning frame's page opener: pages go through the app factory.
package com.nd.hy.android.frame;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class EleAppFactory {
    private static final EleAppFactory INSTANCE = new EleAppFactory();

    private EleAppFactory() {
    }

    public static EleAppFactory getInstance() {
        return INSTANCE;
    }

    public boolean goPage(Context context, String url) {
        return AppFactory.instance().goPage(context, url);
    }

    /** Opens the page from the given context (an activity keeps it in its task). */
    public boolean goPageWithContext(Context context, String url) {
        return AppFactory.instance().goPageWithContext(context, url);
    }
}
