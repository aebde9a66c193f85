package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The user's study statistics, as the figures the project chose to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudyStatisticsVo implements Serializable {
    @JsonProperty("study_statistics_config_vos")
    private List<StudyStatisticsConfigVos> studyStatisticsConfigVosList;

    public List<StudyStatisticsConfigVos> getStudyStatisticsConfigVosList() {
        return studyStatisticsConfigVosList;
    }
}
