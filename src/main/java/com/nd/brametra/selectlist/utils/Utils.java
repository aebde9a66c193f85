/*
 * Reports whether a collection is non-null and holds at least one element.
 */
package com.nd.brametra.selectlist.utils;

import java.util.Collection;

/**
 * 集合辅助
 */
public class Utils {

    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
