package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A unit type and its business type, which together name a kind of study unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitBusinessTypesItem implements Serializable {
    @JsonProperty("unit_type")
    private String unitType;
    @JsonProperty("business_type")
    private String businessType;

    public String getUnitType() {
        return unitType;
    }

    public String getBusinessType() {
        return businessType;
    }
}
