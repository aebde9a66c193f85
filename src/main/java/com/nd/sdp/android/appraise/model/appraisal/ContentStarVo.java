/*
 * Gson model of a star value given to a content item, with the same id, content and mode fields as
 * the other Content*Vo types.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

public class ContentStarVo {
    @SerializedName("biz_mode_id")
    public String bizModeId;
    @SerializedName("content_id")
    public String contentId;
    @SerializedName("biz_mode_kind")
    public int bizModeKind;
    @SerializedName("id")
    public String id;
    /**
     * A float, so half stars such as 3.5 come through unchanged; it stays 0.0 when the key is
     * absent.
     */
    @SerializedName("val")
    public float val;

    public ContentStarVo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public float getVal() {
        return val;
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
}
