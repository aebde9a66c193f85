/*
 * Jackson-mapped note as the server returns it: content, open flag, target, author, business view
 * data, the signed-in user's praise, excerpt and report flags, counts, excerpt source, formal
 * status, times and author display info. Unknown keys are ignored, and primitive fields stay false
 * or 0 when their key is missing. NoteItemViewModel reads it for display and changes its flags and
 * counts locally.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 一条笔记：内容、是否公开、所属对象（课程等）与业务视图、作者，以及当前用户是否点赞、摘录、举报过。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteVo implements Serializable {

    /**
     * Null or empty marks a note not yet saved; NoteItemViewModel.isAddNote relies on this.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("content")
    private String content;

    @JsonProperty("open")
    private boolean open;

    @JsonProperty("target_id")
    private String targetId;

    @JsonProperty("target_name")
    private String targetName;

    /**
     * Numeric author id, compared with the signed-in user's id to decide whether the note is mine.
     */
    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("biz_view")
    private String bizView;

    /**
     * The Java name differs from the JSON key: this field maps biz_param.
     */
    @JsonProperty("biz_param")
    private String bizData;

    @JsonProperty("context_id")
    private String contextId;

    /**
     * The i_ flags describe the signed-in user, not the author; their getters are named
     * getiPraised, getiExcerpted and getiReported.
     */
    @JsonProperty("i_praised")
    private boolean iPraised;

    @JsonProperty("i_excerpted")
    private boolean iExcerpted;

    @JsonProperty("i_reported")
    private boolean iReported;

    /**
     * Compared with NoteItemViewModel.REPORT_LIMIT to flag my note as reported too often.
     */
    @JsonProperty("report_count")
    private int reportCount;

    /**
     * Praise and excerpt counts are also changed locally by the view model, by one per real state
     * change and clamped at 0.
     */
    @JsonProperty("praise_count")
    private int praiseCount;

    @JsonProperty("excerpt_count")
    private int excerptCount;

    @JsonProperty("excerpt_from_user_name")
    private String excerptFromUserName;

    /**
     * A non-empty value marks this note as an excerpt of another note.
     */
    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;

    @JsonProperty("formal_status")
    private boolean formalStatus;

    /**
     * Times stay strings as received; they are not parsed here. Display prefers update_time.
     */
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;

    /**
     * May be null; the display name then falls back to the user id and the avatar URL is null.
     */
    @JsonProperty("user_info")
    private UcUserDisplayFacade userInfoVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBizView() {
        return bizView;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public boolean getiPraised() {
        return iPraised;
    }

    public void setiPraised(boolean iPraised) {
        this.iPraised = iPraised;
    }

    public boolean getiExcerpted() {
        return iExcerpted;
    }

    public void setiExcerpted(boolean iExcerpted) {
        this.iExcerpted = iExcerpted;
    }

    public boolean getiReported() {
        return iReported;
    }

    public void setiReported(boolean iReported) {
        this.iReported = iReported;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getExcerptCount() {
        return excerptCount;
    }

    public void setExcerptCount(int excerptCount) {
        this.excerptCount = excerptCount;
    }

    public String getExcerptFromUserName() {
        return excerptFromUserName;
    }

    public void setExcerptFromUserName(String excerptFromUserName) {
        this.excerptFromUserName = excerptFromUserName;
    }

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public void setExcerptNoteId(String excerptNoteId) {
        this.excerptNoteId = excerptNoteId;
    }

    public boolean getFormalStatus() {
        return formalStatus;
    }

    public void setFormalStatus(boolean formalStatus) {
        this.formalStatus = formalStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public UcUserDisplayFacade getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UcUserDisplayFacade userInfoVo) {
        this.userInfoVo = userInfoVo;
    }
}
