package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One forbid setting of a scope: the check type (TITLE, WORD, REVIEW, PIC) and its mode
 * (NONE, REPLACE, FORBID_HIGHLIGHT, FORBID_PROMPT, ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidSettingBean implements Serializable {

    private static final long serialVersionUID = 6318020912468361137L;

    @JsonProperty("scope_code")
    private String scopeCode;
    @JsonProperty("type")
    private String type;
    @JsonProperty("mode")
    private String mode;

    public String getScopeCode() {
        return scopeCode;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }
}
