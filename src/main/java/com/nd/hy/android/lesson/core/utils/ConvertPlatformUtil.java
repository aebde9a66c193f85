package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.data.model.ResourceType;

/**
 * Reads the business course service's codes.
 */
public class ConvertPlatformUtil {

    /** The resource kind of a type code; UNKNOWN for an unknown code. */
    public static ResourceType convertType(int type) {
        for (ResourceType resourceType : ResourceType.values()) {
            if (resourceType.getCode() == type) {
                return resourceType;
            }
        }
        return ResourceType.UNKNOWN;
    }
}
