package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The reward the user got for a competition, as the tip to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRewardInfo implements Serializable {
    @JsonProperty("tip")
    private String tip;

    public String getTip() {
        return tip;
    }
}
