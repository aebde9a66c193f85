/*
 * Request body for a praise action: kind says whether an appraisal (1) or a comment (2) is
 * praised, and linkId is that target's id, serialized by Gson as kind and link_id.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 点赞相关信息。
 */
public class PraiseBody implements Serializable {

    public static final int TYPE_APPRAISAL = 1;
    public static final int TYPE_COMMENT = 2;

    @SerializedName("kind")
    private int kind;

    @SerializedName("link_id")
    private String linkId;

    public PraiseBody() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    //使用静态工厂方法构造参数。
    public static PraiseBody createAppraisal(String linkId) {
        // Fixes kind to TYPE_APPRAISAL, so callers pass only the appraisal id.
        return new PraiseBody(TYPE_APPRAISAL, linkId);
    }

    public PraiseBody(int kind, String linkId) {
        this.kind = kind;
        this.linkId = linkId;
    }
}
