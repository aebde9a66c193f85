package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's past sessions of an exam, and how many there are in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryPageResult implements Serializable {
    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<UserExam> userExamList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserExam> getUserExamList() {
        return userExamList;
    }

    public void setUserExamList(List<UserExam> userExamList) {
        this.userExamList = userExamList;
    }
}
