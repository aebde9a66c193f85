package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An offline course's settings: how many rooms may be enrolled for, and whether a user may choose
 * several.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineCourseInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("enable_room_count")
    private int enableRoomCount;
    @JsonProperty("allow_room_multiple_choose")
    private boolean allowRoomMultipleChoose;

    public int getEnableRoomCount() {
        return enableRoomCount;
    }

    public boolean getAllowRoomMultipleChoose() {
        return allowRoomMultipleChoose;
    }
}
