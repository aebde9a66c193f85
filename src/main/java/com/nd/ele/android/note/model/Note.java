/*
 * Server copy of a note, read from JSON. Jackson fills each field from the snake_case key named on
 * it and skips keys it does not know, so a response with extra keys still parses. Absent keys
 * leave the defaults: null strings, open false and userId 0. Timestamps stay as the server's
 * strings and are not parsed here.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 服务端保存的笔记：新增、修改、摘录后返回。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Note implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("content")
    private String content;

    @JsonProperty("open")
    private boolean open;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("target_name")
    private String targetName;

    /**
     * A long, so numeric user ids beyond the int range still parse.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("biz_view")
    private String bizView;

    /**
     * The Java name bizData differs from its JSON key biz_param; getBizData and setBizData read
     * and write the value carried under that key.
     */
    @JsonProperty("biz_param")
    private String bizData;

    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public void setExcerptNoteId(String excerptNoteId) {
        this.excerptNoteId = excerptNoteId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
