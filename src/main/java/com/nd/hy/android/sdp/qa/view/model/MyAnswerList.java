/*
 * Holds a page of the user's answers, which Jackson reads into the private fields with accessors
 * hidden from it.
 */
package com.nd.hy.android.sdp.qa.view.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's answers.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAnswerList implements Serializable {
    /**
     * Filled from items with MyAnswerItem entries, and null when the JSON has no items.
     */
    @JsonProperty("items")
    private List<MyAnswerItem> questionItemList;
    /**
     * Read from the reply's total field apart from the list's size, and 0 when missing.
     */
    @JsonProperty("total")
    private int total;

    public List<MyAnswerItem> getQuestionItemList() {
        return questionItemList;
    }

    public int getTotal() {
        return total;
    }
}
