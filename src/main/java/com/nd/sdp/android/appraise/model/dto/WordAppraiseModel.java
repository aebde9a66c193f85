/*
 * Holds the label-mode settings, as read by Gson: integer values from is_multi, style and is_diy,
 * and the Label list from the labels key.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class WordAppraiseModel implements Serializable {

    private static final long serialVersionUID = 1234523157812L;
    @SerializedName("id")
    public String appraiseId;
    @SerializedName("is_multi")
    public int isMulti;
    @SerializedName("style")
    public int style;
    @SerializedName("is_diy")
    public int isDiy;
    /**
     * Gson builds each Label through its no-argument constructor, so the Label flags start false
     * unless the JSON sets them.
     */
    @SerializedName("labels")
    public List<Label> labels;

    public WordAppraiseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
