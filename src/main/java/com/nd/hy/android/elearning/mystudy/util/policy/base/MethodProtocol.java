package com.nd.hy.android.elearning.mystudy.util.policy.base;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * How my study opens another module's page: the page's URI, to which the item's id is appended.
 */
public class MethodProtocol {
    private final String cmpUri;

    public MethodProtocol(String cmpUri) {
        this.cmpUri = cmpUri;
    }

    public String getCmpUri() {
        return cmpUri;
    }

    /** Opens the page for the item whose id is the first argument (the others go unused). */
    public void doAPICallWithActivity(Activity activity, Object... args) {
        AppFactory.instance().goPage(activity, cmpUri + (args.length > 0 ? args[0] : ""));
    }
}
