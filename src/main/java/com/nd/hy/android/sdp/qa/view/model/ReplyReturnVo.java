/*
 * Jackson model of one reply under an answer, as the service returns it. There are no setters, so
 * the fields are filled only from JSON, through field visibility. getUserInfo and getReplyUserInfo
 * return the same author object. getLike_count and is_current_user_like are aliases of their
 * camelCase pairs, and because getter detection is off they add nothing to JSON output.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to an answer as the service gives it: text, pictures, author, likes.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplyReturnVo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("content")
    private String content;
    @JsonProperty("attach_pictures")
    private List<AttachImageUrl> attachImageUrls;
    /**
     * The author comes from "user_info". It is null when that key is missing.
     */
    @JsonProperty("user_info")
    private UcUserInfo replyUserInfo;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Holds 0 when "like_count" is absent, since it is a primitive int.
     */
    @JsonProperty("like_count")
    private int likeCount;
    @JsonProperty("is_current_user_like")
    private boolean currentUserLike;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<AttachImageUrl> getAttachImageUrls() {
        return attachImageUrls;
    }

    public UcUserInfo getReplyUserInfo() {
        return replyUserInfo;
    }

    /**
     * Same object as getReplyUserInfo. It lets this class be read wherever a getUserInfo accessor
     * is expected.
     */
    public UcUserInfo getUserInfo() {
        return replyUserInfo;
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

    public boolean isCurrentUserLike() {
        return currentUserLike;
    }

    public boolean is_current_user_like() {
        return currentUserLike;
    }
}
