package com.nd.hy.android.lesson.core.model;

import com.nd.hy.android.lesson.data.model.ResourceType;

import java.io.Serializable;

/**
 * A resource the study page opens: its id, uuid, title, kind (and the service's type code), its
 * address and where to start playing (-1: from the start or the last place).
 */
public class PlatformResource implements Serializable {
    private final String resourceId;
    private final String uuid;
    private final String title;
    private final ResourceType type;
    private final int originalType;
    private String urlLocation;
    private long location = -1;

    public PlatformResource(String resourceId, String uuid, String title, ResourceType type, int originalType) {
        this.resourceId = resourceId;
        this.uuid = uuid;
        this.title = title;
        this.type = type;
        this.originalType = originalType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public ResourceType getType() {
        return type;
    }

    public int getOriginalType() {
        return originalType;
    }

    public String getUrlLocation() {
        return urlLocation;
    }

    public void setUrlLocation(String urlLocation) {
        this.urlLocation = urlLocation;
    }

    public long getLocation() {
        return location;
    }

    public void setLocation(long location) {
        this.location = location;
    }
}
