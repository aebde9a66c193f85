// Stand-in for the base utilities' collection checks.
package com.torsavio.smartbaseutils.utils;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
