// Stand-in for the e-learning UI library's filter option: the text shown and the value chosen.
package com.nd.sdp.android.ele.common.ui.filter.data;

public class ConditionTreeNode {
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
