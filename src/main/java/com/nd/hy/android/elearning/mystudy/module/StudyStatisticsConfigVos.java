package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One figure of the study statistics: its value and the pattern the phone shows it with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyStatisticsConfigVos implements Serializable {
    @JsonProperty("config_mobile_display")
    private String configMobileDisplay;
    @JsonProperty("config_value")
    private String configValue;

    public String getConfigMobileDisplay() {
        return configMobileDisplay;
    }

    public String getConfigValue() {
        return configValue;
    }
}
