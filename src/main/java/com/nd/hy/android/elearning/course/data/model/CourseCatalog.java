package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A course's catalog; cached per course and user in table `course_catalog`.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseCatalog implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("title")
    private String title;

    /** The sub-catalogs, as the service gives them (not cached). */
    @JsonProperty("children")
    private List<CourseCatalog> children;

    /** The resources of this catalog node, as the service gives them (not cached). */
    @JsonProperty("resources")
    private List<Resource> resources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CourseCatalog> getChildren() {
        return children;
    }

    public List<Resource> getResources() {
        return resources;
    }

    /** A resource of a catalog node: its id, content uuid, title, type and download address. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Resource implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("uuid")
        private String uuid;
        @JsonProperty("title")
        private String title;
        @JsonProperty("type")
        private String type;
        @JsonProperty("resource_type")
        private int resourceType;
        @JsonProperty("download_url")
        private String downloadUrl;

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getResourceType() {
            return resourceType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
