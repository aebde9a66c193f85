/*
 * Builds a PlatformResource from a catalog entry, using the resource id as uuid when the extras
 * have none, and resolves its kind from the numeric type code with LESSON_ kinds preferred.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.data.model.ResourceType;

/**
 * A catalog resource as the study page opens it: its kind by type code, its uuid and address
 * from the extra values ("uuid", "url").
 */
public class ResTransformUtil {
    public static PlatformResource mapToResource(PlatformResourceVo resourceVo) {
        Object uuid = resourceVo.getExData().get("uuid");
        // Both the resolved kind and the raw code are kept; e.g. with no "uuid" extra, id and uuid
        // are the same string.
        PlatformResource resource = new PlatformResource(resourceVo.getResourceId(),
                uuid == null ? resourceVo.getResourceId() : uuid.toString(), resourceVo.getTitle(),
                typeOf(resourceVo.getType()), resourceVo.getType());
        Object url = resourceVo.getExData().get("url");
        // Without a "url" extra the location stays unset.
        if (url != null) {
            resource.setUrlLocation(url.toString());
        }
        return resource;
    }

    private static ResourceType typeOf(int code) {
        for (ResourceType type : ResourceType.values()) {
            // Two passes: when a LESSON_ kind and another kind share a code, the LESSON_ one wins;
            // otherwise the first kind with that code in declaration order, else UNKNOWN.
            if (type.name().startsWith("LESSON_") && type.getCode() == code) {
                return type;
            }
        }
        for (ResourceType type : ResourceType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return ResourceType.UNKNOWN;
    }
}
