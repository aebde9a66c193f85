package com.nd.hy.android.platform.course.core.model;

/**
 * Kinds of course resources; video, document and panorama ones can be downloaded.
 */
public enum ResourceType {
    VIDEO,
    DOCUMENT,
    PANORAMA,
    EXERCISE,
    URL,
    VR,
    UNKNOWN;

    /** The type by its name, any case; UNKNOWN for null or an unknown name. */
    public static ResourceType fromName(String name) {
        if (name != null) {
            for (ResourceType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
