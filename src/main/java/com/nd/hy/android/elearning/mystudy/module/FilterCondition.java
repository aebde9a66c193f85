package com.nd.hy.android.elearning.mystudy.module;

/**
 * An option of my study's type filter: the text shown and the value it filters by.
 */
public class FilterCondition {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
