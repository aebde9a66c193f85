package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An enrollment of the user that is still going on: the unit enrolled in, its name and type, and
 * the enrollment's status and time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Registration implements Serializable {
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("unit_name")
    private String unitName;
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("status")
    private int status;
    @JsonProperty("create_time")
    private String createTime;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
