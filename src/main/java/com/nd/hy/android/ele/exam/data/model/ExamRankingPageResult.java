/*
 * Carries one page of an exam's ranking as Jackson reads it from the ranking list request: the
 * total ranked count and that page's entries, each a UserExamRanking, with unknown reply fields
 * skipped.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of an exam's ranking, and how many are ranked in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRankingPageResult implements Serializable {
    @JsonProperty("count")
    private int count;
    /**
     * Filled from the reply's items array; it stays null when the reply has no items field.
     */
    @JsonProperty("items")
    private List<UserExamRanking> userExamRankingList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserExamRanking> getUserExamRankingList() {
        return userExamRankingList;
    }

    public void setUserExamRankingList(List<UserExamRanking> userExamRankingList) {
        this.userExamRankingList = userExamRankingList;
    }
}
