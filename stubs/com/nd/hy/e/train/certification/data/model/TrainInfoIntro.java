// Stand-in for the training data library's train intro model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A train's intro: title, cover, counts, hours, periods, enroll and unlock rules, pass rule and the
 * user's status in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainInfoIntro implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("attention")
    private String attention;
    @JsonProperty("user_count")
    private int userCount;
    @JsonProperty("appraise_stat_info")
    private AppraiseStatInfo appraiseStatInfo;
    @JsonProperty("biz_view_config")
    private Map<String, Object> bizViewConfig;
    @JsonProperty("course_hour")
    private double courseHour;
    @JsonProperty("demand_option_hour")
    private double demandOptionHour;
    @JsonProperty("demand_require_hour")
    private double demandRequireHour;
    @JsonProperty("exam_count")
    private int examCount;
    @JsonProperty("is_accessed")
    private Boolean isAccessed;
    @JsonProperty("option_course_count")
    private int optionCourseCount;
    @JsonProperty("require_course_count")
    private int requireCourseCount;
    @JsonProperty("pass_rule")
    private HashMap<String, Object> passRule;
    @JsonProperty("pass_status")
    private int passStatus;
    @JsonProperty("period_display_type")
    private int periodDisplayType;
    @JsonProperty("project_id")
    private int projectId;
    @JsonProperty("regist_start_time")
    private String registStartTime;
    @JsonProperty("regist_end_time")
    private String registEndTime;
    @JsonProperty("regist_num")
    private int registNum;
    @JsonProperty("regist_num_limit")
    private int registNumLimit;
    @JsonProperty("regist_type")
    private int registType;
    @JsonProperty("select_course_caption")
    private String selectCourseCaption;
    @JsonProperty("select_course_config")
    private int selectCourseConfig;
    @JsonProperty("selected_courses")
    private List<TrainCourse> selectedCourses;
    @JsonProperty("source_info")
    private SourceInfo sourceInfo;
    @JsonProperty("study_days")
    private int studyDays;
    @JsonProperty("study_start_time")
    private String studyStartTime;
    @JsonProperty("study_end_time")
    private String studyEndTime;
    @JsonProperty("study_time_limit_type")
    private int studyTimeLimitType;
    @JsonProperty("share_info")
    private TrainShareInfo trainShareInfo;
    @JsonProperty("user_train_status")
    private int trainStatus;
    @JsonProperty("unlock_criteria")
    private int unlockCriteria;
    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucheer;
    @JsonProperty("enabled")
    private boolean enabled;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public AppraiseStatInfo getAppraiseStatInfo() {
        return appraiseStatInfo;
    }

    public void setAppraiseStatInfo(AppraiseStatInfo appraiseStatInfo) {
        this.appraiseStatInfo = appraiseStatInfo;
    }

    public Map<String, Object> getBizViewConfig() {
        return bizViewConfig;
    }

    public void setBizViewConfig(Map<String, Object> bizViewConfig) {
        this.bizViewConfig = bizViewConfig;
    }

    public double getCourseHour() {
        return courseHour;
    }

    public void setCourseHour(double courseHour) {
        this.courseHour = courseHour;
    }

    public double getDemandOptionHour() {
        return demandOptionHour;
    }

    public void setDemandOptionHour(double demandOptionHour) {
        this.demandOptionHour = demandOptionHour;
    }

    public double getDemandRequireHour() {
        return demandRequireHour;
    }

    public void setDemandRequireHour(double demandRequireHour) {
        this.demandRequireHour = demandRequireHour;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public Boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(Boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public int getOptionCourseCount() {
        return optionCourseCount;
    }

    public void setOptionCourseCount(int optionCourseCount) {
        this.optionCourseCount = optionCourseCount;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }

    public HashMap<String, Object> getPassRule() {
        return passRule;
    }

    public void setPassRule(HashMap<String, Object> passRule) {
        this.passRule = passRule;
    }

    public int getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(int passStatus) {
        this.passStatus = passStatus;
    }

    public int getPeriodDisplayType() {
        return periodDisplayType;
    }

    public void setPeriodDisplayType(int periodDisplayType) {
        this.periodDisplayType = periodDisplayType;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getRegistStartTime() {
        return registStartTime;
    }

    public void setRegistStartTime(String registStartTime) {
        this.registStartTime = registStartTime;
    }

    public String getRegistEndTime() {
        return registEndTime;
    }

    public void setRegistEndTime(String registEndTime) {
        this.registEndTime = registEndTime;
    }

    public int getRegistNum() {
        return registNum;
    }

    public void setRegistNum(int registNum) {
        this.registNum = registNum;
    }

    public int getRegistNumLimit() {
        return registNumLimit;
    }

    public void setRegistNumLimit(int registNumLimit) {
        this.registNumLimit = registNumLimit;
    }

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public String getSelectCourseCaption() {
        return selectCourseCaption;
    }

    public void setSelectCourseCaption(String selectCourseCaption) {
        this.selectCourseCaption = selectCourseCaption;
    }

    public int getSelectCourseConfig() {
        return selectCourseConfig;
    }

    public void setSelectCourseConfig(int selectCourseConfig) {
        this.selectCourseConfig = selectCourseConfig;
    }

    public List<TrainCourse> getSelectedCourses() {
        return selectedCourses;
    }

    public void setSelectedCourses(List<TrainCourse> selectedCourses) {
        this.selectedCourses = selectedCourses;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public String getStudyStartTime() {
        return studyStartTime;
    }

    public void setStudyStartTime(String studyStartTime) {
        this.studyStartTime = studyStartTime;
    }

    public String getStudyEndTime() {
        return studyEndTime;
    }

    public void setStudyEndTime(String studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public int getStudyTimeLimitType() {
        return studyTimeLimitType;
    }

    public void setStudyTimeLimitType(int studyTimeLimitType) {
        this.studyTimeLimitType = studyTimeLimitType;
    }

    public TrainShareInfo getTrainShareInfo() {
        return trainShareInfo;
    }

    public void setTrainShareInfo(TrainShareInfo trainShareInfo) {
        this.trainShareInfo = trainShareInfo;
    }

    public int getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(int trainStatus) {
        this.trainStatus = trainStatus;
    }

    public int getUnlockCriteria() {
        return unlockCriteria;
    }

    public void setUnlockCriteria(int unlockCriteria) {
        this.unlockCriteria = unlockCriteria;
    }

    public boolean isCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public void setCanScanUserEnrollVoucher(boolean canScanUserEnrollVoucher) {
        this.canScanUserEnrollVoucher = canScanUserEnrollVoucher;
    }

    public boolean isHasEnrollVoucheer() {
        return hasEnrollVoucheer;
    }

    public void setHasEnrollVoucheer(boolean hasEnrollVoucheer) {
        this.hasEnrollVoucheer = hasEnrollVoucheer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The train's ratings: average stars and how many rated. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AppraiseStatInfo implements Serializable {
        @JsonProperty("avg_star")
        private float avgStar;
        @JsonProperty("total")
        private int total;

        public float getAvgStar() {
            return avgStar;
        }

        public int getTotal() {
            return total;
        }
    }
}
