package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

/**
 * The applicant's ID number last entered in the apply form.
 */
public class PersonIdCache {
    private static final String KEY = "person_id";

    public static void add(String value) {
        ApplyInfoCache.put(KEY, value);
    }

    public static String get() {
        return ApplyInfoCache.get(KEY);
    }
}
