/*
 * Jackson-mapped record of one praise, pairing a note id with the numeric id of the user who
 * praised it.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一次点赞：笔记与点赞的用户。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotePraise implements Serializable {

    @JsonProperty("note_id")
    private String noteId;

    /**
     * Stays 0 when the key is absent.
     */
    @JsonProperty("user_id")
    private long userId;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
