package com.nd.notice.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Jackson bean for one entry of the config response: a config type and its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigType {
    @JsonProperty("type")
    private String mType;
    @JsonProperty("value")
    private String mValue;

    public ConfigType() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }
}
