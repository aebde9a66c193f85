package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

/**
 * The receiver's name last entered in the apply form.
 */
public class NameCache {
    private static final String KEY = "name";

    public static void add(String value) {
        ApplyInfoCache.put(KEY, value);
    }

    public static String get() {
        return ApplyInfoCache.get(KEY);
    }
}
