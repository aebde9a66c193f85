/*
 * Carries one course's intro, both as the course service returns it in JSON and as it is cached
 * locally. Jackson fills the annotated private fields by their snake_case keys and drops unknown
 * keys. The getters and setters are what CourseInfo_Adapter uses to write and read table rows.
 * Prior courses and module switches arrive as lists of the two nested types, which are
 * Serializable as well so they can be serialized along with the course.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A course's intro: title, description, access and unlock state, enrollment status, module switches,
 * appraisal and resource counts; cached per course and user in table `course_info`.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseInfo implements Serializable {

    /**
     * With userId this forms the row key of `course_info`, so the same course is cached once per
     * user id.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("user_suit")
    private String userSuit;

    @JsonProperty("description")
    private String description;

    /**
     * Boxed, so a missing JSON key stays null and is stored as NULL rather than as false;
     * passAllPriorCourse works the same way.
     */
    @JsonProperty("is_accessed")
    private Boolean isAccessed;

    /**
     * Primitive, so a missing key reads as 0, and a NULL column also loads as 0. A stored 0
     * therefore cannot be told apart from an absent value.
     */
    @JsonProperty("unlock_type")
    private int unlockType;

    @JsonProperty("pass_all_prior_course")
    private Boolean passAllPriorCourse;

    /**
     * Kept in a single text column through PriorCourseListConverter, not in a table of its own.
     */
    @JsonProperty("prior_courses")
    private List<PriorCourse> priorCourses;

    @JsonProperty("status_code")
    private int statusCode;

    @JsonProperty("course_regist_type")
    private int courseRegistType;

    /**
     * Cached as 1 or 0, and loaded back as true only for 1.
     */
    @JsonProperty("sequential")
    private boolean sequential;

    /**
     * Kept in one text column through ModulSettingListConverter.
     */
    @JsonProperty("modul_settings")
    private List<ModulSetting> modulSettings;

    /**
     * Accepts any JSON object, with each value of whatever type Jackson picks for it, such as a
     * map for a nested object or a list for an array. In the table it is one text column through
     * BizViewConfigConverter.
     */
    @JsonProperty("biz_view_config")
    private Map<String, Object> bizViewConfig;

    /**
     * Stored in a REAL column and read back as a float.
     */
    @JsonProperty("appraise_avg_star")
    private float appraiseAvgStar;

    @JsonProperty("appraise_total_number")
    private int appraiseTotalNumber;

    @JsonProperty("available_access_count")
    private int availableAccessCount;

    /**
     * The resource counts from here to vrCount are plain ints, cached one column each. A missing
     * JSON key or a NULL column gives 0.
     */
    @JsonProperty("video_count")
    private int videoCount;

    @JsonProperty("document_count")
    private int documentCount;

    @JsonProperty("exercise_count")
    private int exerciseCount;

    @JsonProperty("exam_count")
    private int examCount;

    @JsonProperty("url_count")
    private int urlCount;

    @JsonProperty("vr_count")
    private int vrCount;

    /** The course's total study hours, as the service writes them (not cached). */
    @JsonProperty("total_period")
    private String totalPeriod;

    /** Whether the course's resources may be downloaded (not cached). */
    @JsonProperty("resource_downloadable")
    private boolean resourceDownloadable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserSuit() {
        return userSuit;
    }

    public void setUserSuit(String userSuit) {
        this.userSuit = userSuit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(Boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public Boolean getPassAllPriorCourse() {
        return passAllPriorCourse;
    }

    public void setPassAllPriorCourse(Boolean passAllPriorCourse) {
        this.passAllPriorCourse = passAllPriorCourse;
    }

    public List<PriorCourse> getPriorCourses() {
        return priorCourses;
    }

    public void setPriorCourses(List<PriorCourse> priorCourses) {
        this.priorCourses = priorCourses;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getCourseRegistType() {
        return courseRegistType;
    }

    public void setCourseRegistType(int courseRegistType) {
        this.courseRegistType = courseRegistType;
    }

    public boolean getSequential() {
        return sequential;
    }

    public void setSequential(boolean sequential) {
        this.sequential = sequential;
    }

    public List<ModulSetting> getModulSettings() {
        return modulSettings;
    }

    public void setModulSettings(List<ModulSetting> modulSettings) {
        this.modulSettings = modulSettings;
    }

    public Map<String, Object> getBizViewConfig() {
        return bizViewConfig;
    }

    public void setBizViewConfig(Map<String, Object> bizViewConfig) {
        this.bizViewConfig = bizViewConfig;
    }

    public float getAppraiseAvgStar() {
        return appraiseAvgStar;
    }

    public void setAppraiseAvgStar(float appraiseAvgStar) {
        this.appraiseAvgStar = appraiseAvgStar;
    }

    public int getAppraiseTotalNumber() {
        return appraiseTotalNumber;
    }

    public void setAppraiseTotalNumber(int appraiseTotalNumber) {
        this.appraiseTotalNumber = appraiseTotalNumber;
    }

    public int getAvailableAccessCount() {
        return availableAccessCount;
    }

    public void setAvailableAccessCount(int availableAccessCount) {
        this.availableAccessCount = availableAccessCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getUrlCount() {
        return urlCount;
    }

    public void setUrlCount(int urlCount) {
        this.urlCount = urlCount;
    }

    public int getVrCount() {
        return vrCount;
    }

    public void setVrCount(int vrCount) {
        this.vrCount = vrCount;
    }

    /**
     * No setter exists, so only JSON parsing fills it. A CourseInfo loaded from the table keeps
     * null here and false for resourceDownloadable.
     */
    public String getTotalPeriod() {
        return totalPeriod;
    }

    public boolean isResourceDownloadable() {
        return resourceDownloadable;
    }

    /**
     * A switch of one module of the course page, by its code ("classmate", ...).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ModulSetting implements Serializable {
        /**
         * The nested fields have getters only, so after Jackson sets them through their
         * annotations no code outside this class can change them.
         */
        @JsonProperty("code")
        private String code;
        /**
         * Primitive, so a setting without this key reads as disabled.
         */
        @JsonProperty("enabled")
        private boolean enabled;

        public String getCode() {
            return code;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * A course that must be passed before this one.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PriorCourse implements Serializable {
        @JsonProperty("course_id")
        private String courseId;
        @JsonProperty("title")
        private String title;
        /**
         * Primitive, so an entry without this key counts as not passed.
         */
        @JsonProperty("passed")
        private boolean passed;

        public String getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isPassed() {
            return passed;
        }
    }
}
