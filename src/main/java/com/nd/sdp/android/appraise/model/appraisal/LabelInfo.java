/*
 * Gson model of one entry returned by getCatalogs: a label's name, its code and a count. The code
 * is sent back as biz_label_code when querying getLabelAppraiseList or getTemplateLables.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class LabelInfo implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;

    public LabelInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }
}
