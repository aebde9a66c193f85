/*
 * Holds four int counts read from JSON, the same outcome counts PkUser carries, but with no user
 * data or rates.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A rival's PK times and outcomes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PkUserVo implements Serializable {
    /**
     * Each count stays 0 when its key is absent; nothing here checks that the win, draw and lose
     * counts add up to pk_times.
     */
    @JsonProperty("pk_times")
    private int pkTimes;
    @JsonProperty("win_times")
    private int winTimes;
    @JsonProperty("draw_times")
    private int drawTimes;
    @JsonProperty("lose_times")
    private int loseTimes;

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
}
