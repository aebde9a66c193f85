/*
 * Jackson binds the course service's JSON into these fields by the names in @JsonProperty and
 * skips any field not listed. Every field has a getter, and only the favourite flag and favourite
 * id also have setters, so those two are the only values that can change after binding. A
 * primitive field missing from the JSON keeps the Java default (0, 0.0 or false), while the boxed
 * ones stay null, which lets a caller tell an absent value from a zero.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.serializable.ModulSettingVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A business course as the course service gives it: its id, the id of its business (for an
 * offline course, the offline course's id), its title, kind, the user's access and progress, its
 * intro, pass rule, view switches, times, cover and whether the user has collected it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("business_type")
    private String businessType;
    /**
     * The JSON name is_accessed is pinned on the field, so binding does not depend on how the
     * getter getIsAccessed is named.
     */
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("status_code")
    private int statusCode;
    @JsonProperty("user_suit")
    private String userSuit;
    @JsonProperty("description")
    private String description;
    @JsonProperty("modul_settings")
    private List<ModulSettingVo> modulSettingVos;
    /**
     * Values come in as whatever JSON type each key holds: strings, numbers, booleans, nested maps
     * or lists.
     */
    @JsonProperty("biz_view_config")
    private Map<String, Object> bizViewConfig;
    /**
     * A raw HashMap: the rule is kept as untyped JSON, with nested objects read as maps and arrays
     * as lists.
     */
    @JsonProperty("pass_rule")
    private HashMap passRule;
    /**
     * Doubles, so a fractional period such as 1.5 is kept.
     */
    @JsonProperty("total_period")
    private double totalPeriod;
    @JsonProperty("effective_period")
    private double effectivePeriod;
    @JsonProperty("resource_total_count")
    private int resourceTotalCount;
    @JsonProperty("finish_resource_count")
    private int finishResourceCount;
    @JsonProperty("progress_status")
    private int progressStatus;
    /**
     * Boxed, so a missing value stays null instead of turning into 0.
     */
    @JsonProperty("progress_percent")
    private Integer progressPercent;
    /**
     * Boxed like progressPercent; null when the service leaves it out.
     */
    @JsonProperty("period_display_type")
    private Integer periodDisplayType;
    /**
     * A float average, so a rating such as 4.5 keeps its fraction.
     */
    @JsonProperty("appraise_avg_star")
    private float appraiseAvgStar;
    @JsonProperty("appraise_total_number")
    private int appraiseTotalNumber;
    @JsonProperty("available_access_count")
    private int availableAccessCount;
    @JsonProperty("video_count")
    private int videoCount;
    @JsonProperty("document_count")
    private int documentCount;
    @JsonProperty("exercise_count")
    private int exerciseCount;
    /**
     * The resource itself sits one level down, under resource_data of this value.
     */
    @JsonProperty("adjacent_live")
    private CourseResourceSerializer adjacentLive;
    @JsonProperty("course_area")
    private String courseArea;
    /**
     * Null when the JSON has no course_config, and then the study times can't be read through it.
     */
    @JsonProperty("course_config")
    private CourseConfigVo courseConfigVo;
    /**
     * Registration and course times are kept as raw strings; nothing here parses them.
     */
    @JsonProperty("regist_start_time")
    private String registStartTime;
    @JsonProperty("regist_end_time")
    private String registEndTime;
    @JsonProperty("course_start_time")
    private String courseStartTime;
    @JsonProperty("course_end_time")
    private String courseEndTime;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("share_weblink")
    private String shareWeblink;
    @JsonProperty("evaluate_time")
    private String evaluateTime;
    @JsonProperty("pass_status")
    private int passStatus;
    /**
     * Together with favId, the only fields that setters can change after binding.
     */
    @JsonProperty("is_fav")
    private boolean isFav;
    @JsonProperty("fav_id")
    private int favId;

    public String getId() {
        return id;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public String getTitle() {
        return title;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUserSuit() {
        return userSuit;
    }

    public String getDescription() {
        return description;
    }

    public List<ModulSettingVo> getModulSettingVos() {
        return modulSettingVos;
    }

    public Map<String, Object> getBizViewConfig() {
        return bizViewConfig;
    }

    public HashMap getPassRule() {
        return passRule;
    }

    public double getTotalPeriod() {
        return totalPeriod;
    }

    public double getEffectivePeriod() {
        return effectivePeriod;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    /**
     * Returns null, not 0, when the value was absent; unboxing it straight into an int would
     * throw.
     */
    public Integer getProgressPercent() {
        return progressPercent;
    }

    public Integer getPeriodDisplayType() {
        return periodDisplayType;
    }

    public float getAppraiseAvgStar() {
        return appraiseAvgStar;
    }

    public int getAppraiseTotalNumber() {
        return appraiseTotalNumber;
    }

    public int getAvailableAccessCount() {
        return availableAccessCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public CourseResourceSerializer getAdjacentLive() {
        return adjacentLive;
    }

    public String getCourseArea() {
        return courseArea;
    }

    public CourseConfigVo getCourseConfigVo() {
        return courseConfigVo;
    }

    public String getRegistStartTime() {
        return registStartTime;
    }

    public String getRegistEndTime() {
        return registEndTime;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContextId() {
        return contextId;
    }

    public String getSummary() {
        return summary;
    }

    public String getShareWeblink() {
        return shareWeblink;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public int getFavId() {
        return favId;
    }

    /**
     * Changes only this object; nothing in this class sends the change back to the service.
     */
    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }
}
