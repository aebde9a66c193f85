/*
 * Jackson-bound detail of one exam, with the user's state in it. JSON keys that no field names are
 * ignored. A key that is absent leaves a primitive field at 0 or false and an object field at
 * null. Only status, sessionId and userExamData have setters, so they are the only values that can
 * change after parsing.
 */
package com.nd.hy.android.e.exam.center.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An exam, competition or exercise with the user's state in it. Status: 1 not started, 4 can
 * start, 8 answering, 16 and 80 submitted or marked, 32 can start again, 112 exercise ready.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamDetail implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("sub_type")
    private int subType;
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("custom_type")
    private String customType;
    /**
     * Stored as an int here, while the list entry in ExamList keeps status as text.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * Held as a long, while ExamList.Exam keeps its end answer time as a String.
     */
    @JsonProperty("end_answer_time")
    private long endAnswerTime;
    @JsonProperty("answer_after_exam_end")
    private boolean answerAfterExamEnd;
    @JsonProperty("duration")
    private long duration;
    /**
     * A float, while passingScore is an int, so the two are compared across types wherever they
     * meet.
     */
    @JsonProperty("total_score")
    private float totalScore;
    @JsonProperty("passing_score")
    private int passingScore;
    @JsonProperty("question_count")
    private int questionCount;
    @JsonProperty("description")
    private String description;
    /**
     * Boxed on purpose. A missing key stays null instead of becoming 0, which keeps "no limit"
     * apart from "no attempts left".
     */
    @JsonProperty("exam_chance")
    private Integer examChance;
    @JsonProperty("session_id")
    private String sessionId;
    /**
     * The user's data for the session, or null when the key is absent. It can be replaced through
     * setUserExamData.
     */
    @JsonProperty("user_exam_data")
    private UserExamData userExamData;
    /**
     * A second UserExamData read from max_user_exam_data. It has no setter, and it is null when
     * the key is absent.
     */
    @JsonProperty("max_user_exam_data")
    private UserExamData maxUserExamData;
    @JsonProperty("analysis_allowed")
    private boolean analysisAllowed;
    @JsonProperty("upload_allowed")
    private boolean uploadAllowed;
    @JsonProperty("history_able")
    private boolean historyAble;
    @JsonProperty("ranking_able")
    private boolean rankingAble;
    @JsonProperty("reward_ranking_able")
    private boolean rewardRankingAble;
    /**
     * Null when the service sends no exam_share_info. Its getter then gives null, and no web URL
     * is available.
     */
    @JsonProperty("exam_share_info")
    private ExamShareInfo examShareInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public String getCustomId() {
        return customId;
    }

    public String getCustomType() {
        return customType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets a page move the exam to another status code after parsing, for example from 4 (can
     * start) to 8 (answering), without parsing a new detail.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /** Seconds after the end time during which answering may go on. */
    public long getEndAnswerTime() {
        return endAnswerTime;
    }

    public boolean isAnswerAfterExamEnd() {
        return answerAfterExamEnd;
    }

    /** Answer time in seconds; 0 means unlimited. */
    public long getDuration() {
        return duration;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getDescription() {
        return description;
    }

    /** Attempts left; null means unlimited. */
    public Integer getExamChance() {
        return examChance;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The session id can be set here after parsing, for instance once a session has been started.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserExamData getUserExamData() {
        return userExamData;
    }

    public void setUserExamData(UserExamData userExamData) {
        this.userExamData = userExamData;
    }

    public UserExamData getMaxUserExamData() {
        return maxUserExamData;
    }

    public boolean isAnalysisAllowed() {
        return analysisAllowed;
    }

    public boolean isUploadAllowed() {
        return uploadAllowed;
    }

    public boolean isHistoryAble() {
        return historyAble;
    }

    public boolean isRankingAble() {
        return rankingAble;
    }

    public boolean isRewardRankingAble() {
        return rewardRankingAble;
    }

    public ExamShareInfo getExamShareInfo() {
        return examShareInfo;
    }
}
