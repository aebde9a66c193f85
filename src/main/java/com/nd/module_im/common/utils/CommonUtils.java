package com.nd.module_im.common.utils;

import android.content.Context;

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

    /** The height of the system navigation bar; 0 when the system has none. */
    public static int getNavigationBarHeight(Context context) {
        return dimension(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    private static int dimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
