package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a business course's catalog as the gateway lists it: its title, its sub-chapters
 * and its resources.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseCatalogVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("children")
    private List<CourseCatalogVo> children;
    @JsonProperty("resources")
    private List<CatalogResource> resources;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<CourseCatalogVo> getChildren() {
        return children;
    }

    public List<CatalogResource> getResources() {
        return resources;
    }

    /**
     * A resource of a chapter: id, title, type code, uuid, address and, for a live, its status.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CatalogResource implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("title")
        private String title;
        @JsonProperty("type")
        private int type;
        @JsonProperty("uuid")
        private String uuid;
        @JsonProperty("url")
        private String url;
        @JsonProperty("live_status")
        private Integer liveStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public Integer getLiveStatus() {
            return liveStatus;
        }
    }
}
