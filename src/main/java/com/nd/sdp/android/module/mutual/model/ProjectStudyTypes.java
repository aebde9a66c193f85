package com.nd.sdp.android.module.mutual.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of a project (compulsory study, my study, ...), as the channel server lists them.
 */
public class ProjectStudyTypes implements Serializable {

    @SerializedName("items")
    private List<StudyType> items;

    public List<StudyType> getItems() {
        return items;
    }

    public static class StudyType implements Serializable {
        /** The channel code, e.g. "eforcelearn" or "emylearn". */
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
