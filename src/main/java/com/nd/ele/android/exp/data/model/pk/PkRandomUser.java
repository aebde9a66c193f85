/*
 * Groups four nested JSON objects for a matched rival: display data from UcUserDisplay, outcome
 * counts from PkUserVo, the place from PkUserRank and the points at stake from PkPrediction.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

/**
 * A randomly matched rival: who, their PK figures, rank and what a PK against them would give.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkRandomUser implements Serializable {
    @JsonProperty("uc_user_display")
    private UcUserDisplay ucUserDisplay;
    @JsonProperty("pk_user_vo")
    private PkUserVo pkUserVo;
    @JsonProperty("user_rank")
    private PkUserRank userRank;
    /**
     * Null when the JSON has no pk_prediction, as is each nested field here when its key is
     * absent.
     */
    @JsonProperty("pk_prediction")
    private PkPrediction pkPrediction;

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public PkUserVo getPkUserVo() {
        return pkUserVo;
    }

    public PkUserRank getUserRank() {
        return userRank;
    }

    public PkPrediction getPkPrediction() {
        return pkPrediction;
    }
}
