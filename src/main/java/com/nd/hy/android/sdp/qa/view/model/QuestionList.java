/*
 * Jackson model of one page of questions from the Q&A service. The outer object holds the "items"
 * array and the "total" count, and each item is a QuestionItem. Both classes read and write JSON
 * through their fields only, since getter, is-getter and setter detection are turned off. That is
 * why extra accessors such as getReply_count add no JSON property. Both are Serializable, so a
 * QuestionItem can be passed whole in a Bundle, as the edit/delete dialog does.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions and the total count.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionList implements Serializable {
    /**
     * Holds the parsed "items" array. It stays null when the key is missing from the response.
     */
    @JsonProperty("items")
    private List<QuestionItem> questionItemList;
    /**
     * Holds the total count from the service, which can be larger than the size of this page's
     * list. It stays 0 when the key is missing.
     */
    @JsonProperty("total")
    private int total;

    public List<QuestionItem> getQuestionItemList() {
        return questionItemList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A question: title, text, pictures, author, target, counts, the user's follow and the adopted
     * answer; index is its place in the list on screen.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionItem implements Serializable {
        /**
         * Carries the question id, which is what delete and edit calls pass to the service.
         */
        @JsonProperty("id")
        private String questionId;
        @JsonProperty("title")
        private String title;
        @JsonProperty("content")
        private String content;
        @JsonProperty("attach_pictures")
        private List<AttachImageUrl> attachImageUrls;
        /**
         * Being a primitive long, this is 0 when "uid" is absent, not null.
         */
        @JsonProperty("uid")
        private long uid;
        @JsonProperty("user_info")
        private UcUserInfo userInfo;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("target_id")
        private String targetId;
        @JsonProperty("target_name")
        private String targetName;
        @JsonProperty("custom_id")
        private String customId;
        @JsonProperty("custom_type")
        private String customType;
        @JsonProperty("biz_view")
        private String bizView;
        @JsonProperty("biz_param")
        private String bizParam;
        /**
         * Fills from the nested "biz_data" object through BizData's own mapping.
         */
        @JsonProperty("biz_data")
        private BizData bizDataBean;
        @JsonProperty("from")
        private String from;
        /**
         * The counts and the follow flag are mutable, so the screen can update a row in place
         * after a follow or a new answer without reloading the page.
         */
        @JsonProperty("follow_count")
        private int followCount;
        @JsonProperty("reply_count")
        private int replyCount;
        @JsonProperty("is_current_user_follow")
        private boolean currentUserFollow;
        /**
         * Read as a plain int, and no meaning is given to its values in this class.
         */
        @JsonProperty("accepted")
        private int accepted;
        @JsonProperty("accepted_answer_id")
        private String acceptedAnswerId;
        private int index;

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

        public List<AttachImageUrl> getAttachImageUrls() {
            return attachImageUrls;
        }

        public long getUid() {
            return uid;
        }

        public UcUserInfo getUserInfo() {
            return userInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getCustomId() {
            return customId;
        }

        public String getCustomType() {
            return customType;
        }

        public String getBizView() {
            return bizView;
        }

        public String getBizParam() {
            return bizParam;
        }

        public BizData getBizDataBean() {
            return bizDataBean;
        }

        public String getFrom() {
            return from;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        /**
         * Returns the same field as getReplyCount. Because getter detection is off, this accessor
         * does not add a second "reply_count" property when serialising.
         */
        public int getReply_count() {
            return replyCount;
        }

        public boolean isCurrentUserFollow() {
            return currentUserFollow;
        }

        public void setCurrentUserFollow(boolean currentUserFollow) {
            this.currentUserFollow = currentUserFollow;
        }

        public int getAccepted() {
            return accepted;
        }

        public String getAcceptedAnswerId() {
            return acceptedAnswerId;
        }

        public void setAcceptedAnswerId(String acceptedAnswerId) {
            this.acceptedAnswerId = acceptedAnswerId;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Set by the list screen to the row position. The edit dialog passes it on to the ask
         * screen, so the edited question can be matched back to its row.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }
}
