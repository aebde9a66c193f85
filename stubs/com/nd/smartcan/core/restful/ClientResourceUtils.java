// Stand-in for the REST layer's client helpers: the Accept-Language the app sends, from the app factory's language.
package com.nd.smartcan.core.restful;

import com.nd.smartcan.appfactory.AppFactory;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static String getAppMafAcceptLanguage() {
        return AppFactory.instance().getAppLanguage();
    }
}
