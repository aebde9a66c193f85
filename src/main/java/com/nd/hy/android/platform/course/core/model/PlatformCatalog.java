package com.nd.hy.android.platform.course.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a course catalog: its title, its resources and its child catalogs; the root stands for
 * the whole course.
 */
public class PlatformCatalog implements Serializable {
    private String id;
    private String title;
    private List<PlatformResource> resources = new ArrayList<>();
    private List<PlatformCatalog> children = new ArrayList<>();

    public PlatformCatalog(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<PlatformResource> getResources() {
        return resources;
    }

    public List<PlatformCatalog> getChildren() {
        return children;
    }
}
