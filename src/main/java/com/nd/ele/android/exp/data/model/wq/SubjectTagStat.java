package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A subject's tag with its count and the teaching materials under it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectTagStat extends TagStat {
    @JsonProperty("material_tags")
    private List<TagStat> materialTags;

    public List<TagStat> getMaterialTags() {
        return materialTags;
    }
}
