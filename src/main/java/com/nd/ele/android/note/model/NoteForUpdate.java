/*
 * Jackson-mapped request body for editing a note: its content, whether it is open, the target it
 * belongs to and a business URL, each bound to a snake_case JSON key. Unknown keys are ignored on
 * reading, so extra server fields do not fail deserialization.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 修改笔记的请求。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteForUpdate implements Serializable {

    @JsonProperty("content")
    private String content;

    /**
     * A primitive, so it is false until set and can never be null.
     */
    @JsonProperty("open")
    private boolean open;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("target_name")
    private String targetName;

    @JsonProperty("biz_url")
    private String bizUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }
}
