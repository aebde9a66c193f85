// Stand-in for the REST layer's client helpers: the Accept-Language the app sends, from the app factory's language.
package com.nd.smartcan.core.restful;

import com.nd.smartcan.appfactory.AppFactory;

public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    /** An object as the JSON a request would carry. */
    public static String turnObjectToJsonParams(Object object) throws ResourceException {
        try {
            return ClientResource.getObjectMapper().writeValueAsString(object);
        } catch (java.io.IOException e) {
            throw new ResourceException(new Status(400, e.getMessage()), null, e);
        }
    }

    /** JSON read into an object of a type. */
    public static <T> T stringToObj(String json, Class<T> type) throws ResourceException {
        try {
            return ClientResource.getObjectMapper().readValue(json, type);
        } catch (java.io.IOException e) {
            throw new ResourceException(new Status(400, e.getMessage()), null, e);
        }
    }

    public static String getAppMafAcceptLanguage() {
        return AppFactory.instance().getAppLanguage();
    }
}
