/*
 * Identifies the target a question is asked on, such as a course or class. It can be filled from
 * JSON, built by hand, or moved between screens either as Serializable or as Parcelable. The
 * Parcelable path writes and reads the four strings in one fixed order. CREATOR rebuilds the
 * object through the no-argument constructor, which Jackson also uses.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A target questions are asked on (a course...): its ids, name and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionTarget implements Serializable, Parcelable {
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("target_id")
    private String targetId;
    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("type")
    private String type;

    /**
     * Reads customId, targetId, targetName, then type, the same order writeToParcel writes them.
     * If either order changes alone, values land in the wrong fields.
     */
    public static final Creator<QuestionTarget> CREATOR = new Creator<QuestionTarget>() {
        @Override
        public QuestionTarget createFromParcel(Parcel in) {
            QuestionTarget target = new QuestionTarget();
            target.customId = in.readString();
            target.targetId = in.readString();
            target.targetName = in.readString();
            target.type = in.readString();
            return target;
        }

        @Override
        public QuestionTarget[] newArray(int size) {
            return new QuestionTarget[size];
        }
    };

    public QuestionTarget() {
    }

    public QuestionTarget(String customId, String targetId, String targetName, String type) {
        this.customId = customId;
        this.targetId = targetId;
        this.targetName = targetName;
        this.type = type;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customId);
        dest.writeString(targetId);
        dest.writeString(targetName);
        dest.writeString(type);
    }

    public String getCustomId() {
        return customId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getType() {
        return type;
    }
}
