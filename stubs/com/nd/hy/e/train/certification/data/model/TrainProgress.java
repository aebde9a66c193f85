// Stand-in for the training data library's train progress model, as the train gateway returns it.
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's progress in a train: hours done of the demanded ones, resources done, the register
 * status and the course last studied.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainProgress implements Serializable {
    @JsonProperty("demand_course_hour")
    private double demandCourseHour;
    @JsonProperty("finish_demand_course_hour")
    private double finishDemandCourseHour;
    @JsonProperty("finish_option_hour")
    private double finishOptionHour;
    @JsonProperty("finish_require_hour")
    private double finishRequireHour;
    @JsonProperty("finish_resource_count")
    private int finishResourceCount;
    @JsonProperty("resource_total_count")
    private int resourceTotalCount;
    @JsonProperty("progress")
    private int progress;
    @JsonProperty("regist_status")
    private int registStatus;
    @JsonProperty("last_study_course_id")
    private String lastStudyCourseId;
    @JsonProperty("last_study_course_id_source")
    private int lastStudyCourseIdSource;
    @JsonProperty("last_study_course_name")
    private String lastStudyCourseName;

    public double getDemandCourseHour() {
        return demandCourseHour;
    }

    public void setDemandCourseHour(double demandCourseHour) {
        this.demandCourseHour = demandCourseHour;
    }

    public double getFinishDemandCourseHour() {
        return finishDemandCourseHour;
    }

    public void setFinishDemandCourseHour(double finishDemandCourseHour) {
        this.finishDemandCourseHour = finishDemandCourseHour;
    }

    public double getFinishOptionHour() {
        return finishOptionHour;
    }

    public void setFinishOptionHour(double finishOptionHour) {
        this.finishOptionHour = finishOptionHour;
    }

    public double getFinishRequireHour() {
        return finishRequireHour;
    }

    public void setFinishRequireHour(double finishRequireHour) {
        this.finishRequireHour = finishRequireHour;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public void setFinishResourceCount(int finishResourceCount) {
        this.finishResourceCount = finishResourceCount;
    }

    public int getResourceTotalCount() {
        return resourceTotalCount;
    }

    public void setResourceTotalCount(int resourceTotalCount) {
        this.resourceTotalCount = resourceTotalCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getRegistStatus() {
        return registStatus;
    }

    public void setRegistStatus(int registStatus) {
        this.registStatus = registStatus;
    }

    public String getLastStudyCourseId() {
        return lastStudyCourseId;
    }

    public void setLastStudyCourseId(String lastStudyCourseId) {
        this.lastStudyCourseId = lastStudyCourseId;
    }

    public int getLastStudyCourseIdSource() {
        return lastStudyCourseIdSource;
    }

    public void setLastStudyCourseIdSource(int lastStudyCourseIdSource) {
        this.lastStudyCourseIdSource = lastStudyCourseIdSource;
    }

    public String getLastStudyCourseName() {
        return lastStudyCourseName;
    }

    public void setLastStudyCourseName(String lastStudyCourseName) {
        this.lastStudyCourseName = lastStudyCourseName;
    }
}
