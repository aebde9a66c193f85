/*
 * Summary of one notebook as the server sends it: id, name, cover URL, note count, update time and
 * the target it belongs to. Jackson maps each field from its snake_case key and ignores unknown
 * keys.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 笔记本：某个学习对象下我的笔记，名称、封面、笔记数与更新时间。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteBookVo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * A URL string used as is; it stays null when the key is absent.
     */
    @JsonProperty("cover_url")
    private String coverUrl;

    /**
     * An int; a missing note_number key leaves 0, the same value an empty notebook would have.
     */
    @JsonProperty("note_number")
    private int noteNumber;

    /**
     * Kept as the server's string; no date parsing or ordering is done here.
     */
    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("target_id")
    private String targetId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getNoteNumber() {
        return noteNumber;
    }

    public void setNoteNumber(int noteNumber) {
        this.noteNumber = noteNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
