package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;

/**
 * A resource of a course catalog: its id, the uuid of its content, title and type (originalType is
 * the service's type code); the download url, when it may be downloaded.
 */
public class PlatformResource implements Serializable {
    private String resourceId;
    private String uuid;
    private String title;
    private ResourceType type;
    private int originalType;
    private String downloadUrl;
    private ExtendData exData = new ExtendData();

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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public ExtendData getExData() {
        return exData;
    }
}
