/*
 * Gson model that ties a content item to labels: labelId holds a single id, and labels holds the
 * list of id and name pairs. The public fields can be written directly and the getters return them
 * as they are, so an absent labels array stays null.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ContentLabelVo {
    @SerializedName("biz_mode_id")
    public String bizModeId;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("biz_mode_kind")
    public int bizModeKind;
    @SerializedName("id")
    public String id;
    @SerializedName("label_id")
    public String labelId;
    /**
     * Null when the JSON has no labels key, so callers must check it before looping.
     */
    @SerializedName("labels")
    public List<Label> labels;

    public ContentLabelVo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBizModeId() {
        return bizModeId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getBizModeKind() {
        return bizModeKind;
    }

    public String getId() {
        return id;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getLabelId() {
        return labelId;
    }

    /**
     * One id and name pair; Gson fills it through the no-argument constructor.
     */
    public static class Label {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;

        public Label() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
