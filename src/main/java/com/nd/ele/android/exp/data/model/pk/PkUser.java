/*
 * Maps one user's PK standing from JSON and nests UcUserDisplay for who the user is and PkUserRank
 * for the user's place.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.UcUserDisplay;

import java.io.Serializable;

/**
 * A user's figures in a PK: who, rank, PK times and outcomes, win and precision rates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkUser implements Serializable {
    @JsonProperty("uc_user_display")
    private UcUserDisplay ucUserDisplay;
    @JsonProperty("user_rank")
    private PkUserRank userRank;
    /**
     * Counts of PKs and their outcomes, each 0 when its key is absent.
     */
    @JsonProperty("pk_times")
    private int pkTimes;
    @JsonProperty("win_times")
    private int winTimes;
    @JsonProperty("draw_times")
    private int drawTimes;
    @JsonProperty("lose_times")
    private int loseTimes;
    /**
     * Both rates are read as sent; nothing here derives them from the win or PK counts.
     */
    @JsonProperty("win_rate")
    private double winRate;
    @JsonProperty("precision_rate")
    private double precisionRate;
    /**
     * A double, while the nested PkUserRank carries its own pk_point as an int; the two are read
     * separately from different JSON keys.
     */
    @JsonProperty("pk_point")
    private double pkPoint;

    public UcUserDisplay getUcUserDisplay() {
        return ucUserDisplay;
    }

    public PkUserRank getUserRank() {
        return userRank;
    }

    public int getPkTimes() {
        return pkTimes;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public int getDrawTimes() {
        return drawTimes;
    }

    public int getLoseTimes() {
        return loseTimes;
    }

    public double getWinRate() {
        return winRate;
    }

    public double getPrecisionRate() {
        return precisionRate;
    }

    public double getPkPoint() {
        return pkPoint;
    }
}
