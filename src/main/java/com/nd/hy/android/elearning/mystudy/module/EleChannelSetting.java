package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whether a channel (such as the exams' "measurement") is open: is_open 1 is open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleChannelSetting implements Serializable {
    @JsonProperty("is_open")
    private Integer isOpen;

    public Integer getIs_open() {
        return isOpen;
    }
}
