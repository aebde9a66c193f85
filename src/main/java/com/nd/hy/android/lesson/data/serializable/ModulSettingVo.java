package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A module of the course (its code) and whether it is switched on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModulSettingVo implements Serializable {
    @JsonProperty("code")
    private String code;
    @JsonProperty("enabled")
    private boolean enabled;

    public String getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
