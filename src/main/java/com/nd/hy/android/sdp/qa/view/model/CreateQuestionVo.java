/*
 * Carries one question between the Q&A screens and the service in both directions. Jackson writes
 * and reads the annotated fields by their snake_case names, while keyword and index have no
 * annotation. The eight-argument constructor fills only the target and business link, and the
 * ten-argument one adds pictures and a keyword on top of it. The four-argument one fills only
 * title, text, question id and list position. Everything else starts as null or 0 and is set
 * through setters or by Jackson.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A question being asked or edited: title, text, pictures and the target it is asked on (course,
 * custom id and type, context, business link); also the question the service answers with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateQuestionVo implements Serializable {
    /**
     * id and question_id are two separate JSON fields with their own setters, and nothing here
     * links one to the other.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    /**
     * May be null when no pictures were given, as the eight-argument constructor leaves it.
     */
    @JsonProperty("attach_pictures")
    private List<AttachImageUrl> attachImageUrls;
    @JsonProperty("target_id")
    private String targetId;
    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("biz_url")
    private String bizUrl;
    @JsonProperty("biz_param")
    private String bizParam;
    @JsonProperty("biz_view")
    private String bizView;
    /**
     * Kept as the raw string from the JSON; no date parsing is done here.
     */
    @JsonProperty("create_time")
    private String createTime;
    /**
     * These two have no annotation, but with public getters Jackson's default visibility still
     * writes them under the plain names keyword and index, next to the snake_case fields.
     */
    private String keyword;
    private int index;

    public CreateQuestionVo() {
    }

    public CreateQuestionVo(String targetId, String targetName, String customId, String customType, String contextId,
                            String bizUrl, String bizParam, String bizView) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.customId = customId;
        this.customType = customType;
        this.contextId = contextId;
        this.bizUrl = bizUrl;
        this.bizParam = bizParam;
        this.bizView = bizView;
    }

    /**
     * Chains to the eight-argument constructor first, so the target fields are set the same way in
     * both forms.
     */
    public CreateQuestionVo(String targetId, String targetName, String customId, String customType, String contextId,
                            String bizUrl, String bizParam, String bizView, List<AttachImageUrl> attachImageUrls, String keyword) {
        this(targetId, targetName, customId, customType, contextId, bizUrl, bizParam, bizView);
        this.attachImageUrls = attachImageUrls;
        this.keyword = keyword;
    }

    /** A question to edit: its title, text, id and place in the list. */
    public CreateQuestionVo(String title, String content, String questionId, int index) {
        // The target, business and picture fields all stay null on this path.
        this.title = title;
        this.content = content;
        this.questionId = questionId;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachImageUrl> getAttachImageUrls() {
        return attachImageUrls;
    }

    public void setAttachImageUrls(List<AttachImageUrl> attachImageUrls) {
        this.attachImageUrls = attachImageUrls;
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

    /**
     * These four fields have setters but no getters, so their values leave the object only through
     * Jackson reading the annotated fields.
     */
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public void setBizView(String bizView) {
        this.bizView = bizView;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getIndex() {
        return index;
    }
}
