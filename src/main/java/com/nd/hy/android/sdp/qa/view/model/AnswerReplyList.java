/*
 * Holds a page of replies to an answer. Jackson reads the JSON straight into the private fields
 * because the annotations hide getters and setters from it, and unknown fields are skipped.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the replies to an answer.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerReplyList implements Serializable {
    @JsonProperty("items")
    private List<ReplyReturnVo> replyList;
    /**
     * Comes from the reply's own total field, not from replyList's size, and is 0 when missing.
     */
    @JsonProperty("total")
    private int total;

    public List<ReplyReturnVo> getReplyList() {
        return replyList;
    }

    public int getTotal() {
        return total;
    }
}
