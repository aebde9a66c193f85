package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

/**
 * The receiver's province, city and district last entered in the apply form.
 */
public class AreaCache {
    private static final String KEY = "area";

    public static void add(String value) {
        ApplyInfoCache.put(KEY, value);
    }

    public static String get() {
        return ApplyInfoCache.get(KEY);
    }
}
