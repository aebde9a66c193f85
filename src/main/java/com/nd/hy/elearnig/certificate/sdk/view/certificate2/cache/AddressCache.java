package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

/**
 * The receiver's detailed address last entered in the apply form.
 */
public class AddressCache {
    private static final String KEY = "address";

    public static void add(String value) {
        ApplyInfoCache.put(KEY, value);
    }

    public static String get() {
        return ApplyInfoCache.get(KEY);
    }
}
