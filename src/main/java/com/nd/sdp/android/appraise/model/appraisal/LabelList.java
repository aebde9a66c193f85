/*
 * Gson wrapper that expects a JSON object with a lables array of LabelVo. getTemplateLables in the
 * gateway returns a bare list instead, so this wrapper fits only a response that has that key.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * ETS批量查询的标签列表
 */
public class LabelList implements Serializable {
    /**
     * Bound to the key lables exactly as written; Gson matches keys character for character.
     */
    @SerializedName("lables")
    private List<LabelVo> lables;

    public LabelList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<LabelVo> getLables() {
        return lables;
    }

    public void setLables(List<LabelVo> lables) {
        this.lables = lables;
    }
}
