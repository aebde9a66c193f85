// Stand-in for the training data library's page opener: opens a page address through the app factory.
package com.nd.hy.e.train.certification.data.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class TrainGoPageUtil {
    private TrainGoPageUtil() {
    }

    public static void goPage(Context context, String url) {
        AppFactory.instance().goPage(context, url);
    }

    /** Opens the page from the given screen (its context, not the application's). */
    public static void goPageWithContext(Context context, String url) {
        AppFactory.instance().goPageWithContext(context, url);
    }
}
