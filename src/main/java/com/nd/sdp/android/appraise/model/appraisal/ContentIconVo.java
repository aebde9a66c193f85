/*
 * Gson model that links a content item to an icon through biz_mode_id, with bizModeKind as an int
 * kind code. The fields are public and also have getters, so a direct field write changes what the
 * getters return.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

public class ContentIconVo {
    @SerializedName("biz_mode_id")
    public String bizModeId;
    @SerializedName("content_id")
    public String contentId;
    /**
     * Defaults to 0 when the key is missing, because Gson leaves a primitive field unset.
     */
    @SerializedName("biz_mode_kind")
    public int bizModeKind;
    @SerializedName("id")
    public String id;
    @SerializedName("icon_id")
    public String iconId;

    public ContentIconVo() {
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

    public String getIconId() {
        return iconId;
    }
}
