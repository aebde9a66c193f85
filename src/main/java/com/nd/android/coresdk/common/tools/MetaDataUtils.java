package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plugins named in the manifest: an application meta-data entry lists class names, separated by
 * commas.
 */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /**
     * One instance of each class the meta-data entry names that is a `type`; classes that can't be
     * made are left out. The set can be added to.
     */
    public static <T> Set<T> initFromMetaData(String key, Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return result;
        }
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        String names = metaData == null ? null : metaData.getString(key);
        if (names == null) {
            return result;
        }
        for (String name : names.split(",")) {
            try {
                Class<?> clazz = Class.forName(name.trim());
                if (type.isAssignableFrom(clazz)) {
                    result.add(type.cast(clazz.newInstance()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
