// Stand-in for the e-learning commons state helper: fills @Restore fields from a bundle and saves them back.
package com.nd.hy.android.commons.data;

import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class RestoreUtil {
    private RestoreUtil() {
    }

    private static String keyOf(Restore restore, Field field) {
        return restore.value().isEmpty() ? field.getName() : restore.value();
    }

    /** Sets each @Restore field whose key the bundle holds; other fields keep their values. */
    public static void loadState(Bundle bundle, Object target) {
        if (bundle == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Restore restore = f.getAnnotation(Restore.class);
                if (restore != null && bundle.containsKey(keyOf(restore, f))) {
                    f.setAccessible(true);
                    try {
                        Object value = bundle.get(keyOf(restore, f));
                        if (value != null || !f.getType().isPrimitive()) {
                            f.set(target, value);
                        }
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        throw new IllegalStateException("Cannot restore " + f, e);
                    }
                }
            }
        }
    }

    /** Puts each serializable @Restore field under its key. */
    public static void saveState(Bundle bundle, Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Restore restore = f.getAnnotation(Restore.class);
                if (restore != null) {
                    f.setAccessible(true);
                    try {
                        Object value = f.get(target);
                        if (value instanceof Serializable) {
                            bundle.putSerializable(keyOf(restore, f), (Serializable) value);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
