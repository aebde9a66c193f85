// Stand-in for the weibo SDK's author of a post.
package com.nd.android.weibo.bean.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroblogUser implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("uid")
    private long uid;
    @JsonProperty("nickname")
    private String nickname;

    public MicroblogUser() {
    }

    public MicroblogUser(long uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
