/*
 * Attachment record in the shape of the server's JSON, read and written by Jackson field by field;
 * unknown JSON keys are skipped instead of failing the whole read.
 */
package com.nd.sdp.android.todosdk.dao.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 任务附件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInfo {

    /**
     * A key missing from the JSON leaves type and size at 0 and the text fields at null, so 0 and
     * null can't be told apart from an absent value.
     */
    @JsonProperty("type")
    protected int type;

    @JsonProperty("name")
    protected String name;

    @JsonProperty("md5")
    protected String md5;

    @JsonProperty("size")
    protected long size;

    @JsonProperty("dentry_id")
    protected String dentryId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }
}
