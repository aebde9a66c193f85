/*
 * Holds the star or point scoring settings, as read by Gson: an id, a score range from score_min
 * to score_max, and integer codes for style and scoring_style.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class StarPointAppraiseModel implements Serializable {

    private static final long serialVersionUID = 1234523157812L;

    @SerializedName("id")
    public String appraiseId;
    /**
     * Both bounds are 0 when their keys are missing.
     */
    @SerializedName("score_min")
    public int scoreMin;
    @SerializedName("score_max")
    public int scoreMax;
    @SerializedName("style")
    public int style;
    @SerializedName("scoring_style")
    public int scoringStyle;

    public StarPointAppraiseModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
