package com.nd.sdp.android.lottiewrapper.utils;

import java.lang.reflect.Field;

/**
 * Reads private fields of the animation library's objects.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * The value of the named field, declared by the object's class or one of its superclasses.
     *
     * @throws NoSuchFieldException where no class of the object declares it
     */
    public static Object getFieldValue(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
