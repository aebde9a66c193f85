/*
 * One answering session, bound by Jackson. Keys that no property matches are ignored. The fields
 * with JsonProperty names come from the service. The fields below them carry no JSON names and are
 * filled through public setters. Several fields that are read from JSON also have setters, so a
 * session can be built or adjusted by hand.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One answering session of the user in an exam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExam implements Serializable {
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("status")
    private int status;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * Held as a long with a setter, so it can be overwritten after parsing.
     */
    @JsonProperty("end_answer_time")
    private long endAnswerTime;
    @JsonProperty("current_finish_time")
    private String currentFinishTime;
    /**
     * Parsed from the response, and the setter allows it to be replaced later.
     */
    @JsonProperty("current_answer_after_exam_end")
    private boolean currentAnswerAfterExamEnd;
    /**
     * Has no setter, so only the JSON can fill it. It is null when the key is absent.
     */
    @JsonProperty("user_exam_data")
    private UserExamData userExamData;
    // Copied from the exam's detail by the result page.
    private String type;
    private int subType;
    private String customId;
    private String customType;
    /**
     * Boxed, so a missing value stays null, like the attempt count in ExamDetail.
     */
    private Integer examChance;
    private boolean analysisAllowed;
    private boolean rankingAble;
    private boolean historyAble;
    private boolean uploadAllowed;
    private ExamShareInfo examShareInfo;
    private long duration;
    private int passingScore;
    /**
     * Kept apart from status. status comes from the JSON, while currentStatus is 0 until
     * setCurrentStatus is called.
     */
    private int currentStatus;

    public String getSessionId() {
        return sessionId;
    }

    public String getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndAnswerTime() {
        return endAnswerTime;
    }

    public void setEndAnswerTime(long endAnswerTime) {
        this.endAnswerTime = endAnswerTime;
    }

    public String getCurrentFinishTime() {
        return currentFinishTime;
    }

    public boolean isCurrentAnswerAfterExamEnd() {
        return currentAnswerAfterExamEnd;
    }

    public void setCurrentAnswerAfterExamEnd(boolean currentAnswerAfterExamEnd) {
        this.currentAnswerAfterExamEnd = currentAnswerAfterExamEnd;
    }

    public UserExamData getUserExamData() {
        return userExamData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public Integer getExamChance() {
        return examChance;
    }

    public void setExamChance(Integer examChance) {
        this.examChance = examChance;
    }

    public boolean isAnalysisAllowed() {
        return analysisAllowed;
    }

    public void setAnalysisAllowed(boolean analysisAllowed) {
        this.analysisAllowed = analysisAllowed;
    }

    public boolean isRankingAble() {
        return rankingAble;
    }

    public void setRankingAble(boolean rankingAble) {
        this.rankingAble = rankingAble;
    }

    public boolean isHistoryAble() {
        return historyAble;
    }

    public void setHistoryAble(boolean historyAble) {
        this.historyAble = historyAble;
    }

    public boolean isUploadAllowed() {
        return uploadAllowed;
    }

    public void setUploadAllowed(boolean uploadAllowed) {
        this.uploadAllowed = uploadAllowed;
    }

    public ExamShareInfo getExamShareInfo() {
        return examShareInfo;
    }

    public void setExamShareInfo(ExamShareInfo examShareInfo) {
        this.examShareInfo = examShareInfo;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * These setters cover fields that are also parsed from JSON, so a caller can overwrite the
     * service's name, times and finish time.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCurrentFinishTime(String currentFinishTime) {
        this.currentFinishTime = currentFinishTime;
    }
}
