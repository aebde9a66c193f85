// Stand-in for the REST layer's client helpers: the accept-language the app sends.
package com.nd.smartcan.core.restful;

import java.util.Locale;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    /** The app's language as a language tag, such as zh-CN or en. */
    public static String getAppMafAcceptLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
