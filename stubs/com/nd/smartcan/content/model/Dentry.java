// Stand-in for the content-storage SDK's directory entry: a stored file's id, name and path.
package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Dentry {
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("path")
    private String path;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
