/*
 * Serializable holder that pairs an appraisal id with extra text, so both can travel together as
 * one extra.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * Description : 点评内容item实体
 */
public class AppraisalInfo implements Serializable {
    private String appraisalId;
    private String additional;

    public AppraisalInfo(String id, String content) {
        appraisalId = id;
        additional = content;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Leaves additional null, so getAdditional returns null for objects built this way.
     */
    public AppraisalInfo(String id) {
        appraisalId = id;
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public String getAdditional() {
        return additional;
    }

}
