package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A unit the user studies (an open course, a training, a business course...): its id, type and
 * business type, name, cover, status (0 not started, 1 under way, 2 finished), progress
 * (per cent), whether it is required, and the page that opens it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStudyUnitVo implements Serializable {
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("unit_name")
    private String unitName;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("status")
    private int status;
    @JsonProperty("progress")
    private int progress;
    @JsonProperty("required")
    private boolean required;
    @JsonProperty("cmp")
    private String cmp;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isRequired() {
        return required;
    }

    public String getCmp() {
        return cmp;
    }
}
