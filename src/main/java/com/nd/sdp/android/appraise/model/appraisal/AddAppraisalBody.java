/*
 * Request body for AppraiseApiRepository.addAppraisal that carries only the added text, sent as
 * the JSON key content.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 追加点评的请求体
 */
public class AddAppraisalBody {
    @SerializedName("content")
    private String content;

    public AddAppraisalBody(String content) {
        this.content = content;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
