/*
 * Jackson-mapped answer listing note writers: a count and a list of user ids as strings. Unknown
 * JSON keys are ignored.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 写过笔记的用户：人数与部分用户 id。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteUserListVo implements Serializable {

    /**
     * Read separately from user_ids, so it need not equal the list size.
     */
    @JsonProperty("count")
    private int count;

    /**
     * Null when the key is absent.
     */
    @JsonProperty("user_ids")
    private List<String> userIdList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
