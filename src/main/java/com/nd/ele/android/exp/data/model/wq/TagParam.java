/*
 * Holds one filter tag as a type/value pair that Jackson maps to the "type" and "value" JSON keys,
 * and that can also travel in a Parcel or be Java-serialized. Its text form joins the two with a
 * colon, so type "chapter" and value "c1" print as "chapter:c1".
 */
package com.nd.ele.android.exp.data.model.wq;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A tag that filters wrong questions: its type (course, subject, material, chapter, question
 * type, wrong reason...) and value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagParam implements Serializable, Parcelable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;

    public TagParam() {
    }

    public TagParam(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written first and then the value, and createFromParcel reads them back in
        // that order, so the two methods must change together.
        dest.writeString(type);
        dest.writeString(value);
    }

    public static final Creator<TagParam> CREATOR = new Creator<TagParam>() {
        @Override
        public TagParam createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString is the type and the
            // second is the value, matching writeToParcel.
            return new TagParam(source.readString(), source.readString());
        }

        @Override
        public TagParam[] newArray(int size) {
            return new TagParam[size];
        }
    };
}
