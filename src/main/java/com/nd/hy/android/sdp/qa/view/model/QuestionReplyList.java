/*
 * Jackson model of one page of answers to a question. The "items" array becomes ReplyItem objects
 * and "total" gives the full count. Fields alone drive the mapping, as in QuestionList. The
 * snake_case accessors are aliases that read and write the same fields as their camelCase pairs,
 * so code using either name sees one value. setVip lets VIP data fetched separately be attached to
 * an answer's author after parsing.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.nd.hy.android.sdp.qa.view.model.vip.VipParams;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a question's answers and the total count.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionReplyList implements Serializable {
    /**
     * Stays null when "items" is absent.
     */
    @JsonProperty("items")
    private List<ReplyItem> replyList;
    @JsonProperty("total")
    private int total;

    public List<ReplyItem> getReplyList() {
        return replyList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * An answer: text, pictures, author, likes, replies, whether it is adopted; index is its place
     * in the list on screen.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ReplyItem implements Serializable {
        @JsonProperty("id")
        private String replyId;
        @JsonProperty("question_id")
        private String questionId;
        @JsonProperty("content")
        private String content;
        @JsonProperty("attach_pictures")
        private List<AttachImageUrl> attachImageUrls;
        /**
         * Holds 0 when "uid" is missing, because the field is a primitive long.
         */
        @JsonProperty("uid")
        private long uid;
        @JsonProperty("user_info")
        private UcUserInfo userInfo;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("like_count")
        private int likeCount;
        @JsonProperty("reply_count")
        private int replyCount;
        @JsonProperty("is_current_user_like")
        private boolean currentUserLike;
        @JsonProperty("accepted")
        private int accepted;
        /**
         * Not named in the JSON, but field visibility ANY still maps an "index" key. Otherwise
         * only setIndex sets it.
         */
        private int index;

        public String getReplyId() {
            return replyId;
        }

        public String getQuestionId() {
            return questionId;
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

        /**
         * Returns the same UcUserInfo object as getUserInfo, so changes through either one are
         * seen by both.
         */
        public UcUserInfo getReplyUserInfo() {
            return userInfo;
        }

        /**
         * Writes the badge onto the existing author object, not onto a copy. When the answer has
         * no "user_info", the call does nothing and the badge is dropped.
         */
        public void setVip(VipParams vip) {
            if (userInfo != null) {
                userInfo.setVip(vip);
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getLike_count() {
            return likeCount;
        }

        /**
         * Shares its field with getLikeCount, so a like/unlike update made here shows through both
         * getters.
         */
        public void setLike_count(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getReply_count() {
            return replyCount;
        }

        public void setReply_count(int replyCount) {
            this.replyCount = replyCount;
        }

        public boolean isCurrentUserLike() {
            return currentUserLike;
        }

        public boolean is_current_user_like() {
            return currentUserLike;
        }

        public void setIs_current_user_like(boolean currentUserLike) {
            this.currentUserLike = currentUserLike;
        }

        /** 1 when the answer is adopted, else 0. */
        public int getAccepted() {
            return accepted;
        }

        /**
         * True only when accepted is exactly 1. For example, 0 gives false, and so does any other
         * value such as 2.
         */
        public boolean isAnswerAccepted() {
            return accepted == 1;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
