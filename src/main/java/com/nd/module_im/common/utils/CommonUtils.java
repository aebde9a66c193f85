package com.nd.module_im.common.utils;

import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;

/**
 * IM helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Users have numeric URIs; any other URI belongs to an anonymous member. */
    public static ContactCacheType getContactCacheTypeFromUri(String uri) {
        return !TextUtils.isEmpty(uri) && TextUtils.isDigitsOnly(uri) ? ContactCacheType.USER : ContactCacheType.ANONYMOUS;
    }
}
