package com.nd.android.coresdk.message.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A file registered with a file service: its dentry id on the content server, name and size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInfo {
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("size")
    private long size;

    public String getDentryId() {
        return dentryId;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
