// Stand-in for the core SDK's client resource helper: the Accept-Language of the app's locale.
package com.nd.smartcan.core.restful;

import java.util.Locale;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static String getAppMafAcceptLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
