package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

/**
 * The receiver's phone number last entered in the apply form.
 */
public class PhoneNumberCache {
    private static final String KEY = "phone_number";

    public static void add(String value) {
        ApplyInfoCache.put(KEY, value);
    }

    public static String get() {
        return ApplyInfoCache.get(KEY);
    }
}
