package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of resource my study lists (courses, trainings...), its title and the unit types that
 * belong to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceTypeVo implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("unit_business_types")
    private List<UnitBusinessTypesItem> unitBusinessTypes;

    public String getTitle() {
        return title;
    }

    public List<UnitBusinessTypesItem> getUnitBusinessTypes() {
        return unitBusinessTypes;
    }
}
