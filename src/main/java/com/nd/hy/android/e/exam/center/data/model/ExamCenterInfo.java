package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The exam's settings in the exam centre: the reward template of its ranking.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamCenterInfo implements Serializable {
    @JsonProperty("reward_template_id")
    private String rewardTemplateId;

    public String getRewardTemplateId() {
        return rewardTemplateId;
    }
}
