// Stand-in for the proxy layer's uploader registry: uploaders by kind; a kind nobody registered has none.
package com.nd.sdp.android.proxylayer.uploadProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadProxyFactory {
    private static final Map<String, IUploadProxy> PROXIES = new ConcurrentHashMap<>();

    private UploadProxyFactory() {
    }

    public static void registerProxy(String kind, IUploadProxy proxy) {
        PROXIES.put(kind, proxy);
    }

    public static IUploadProxy getProxy(String kind) {
        return PROXIES.get(kind);
    }
}
