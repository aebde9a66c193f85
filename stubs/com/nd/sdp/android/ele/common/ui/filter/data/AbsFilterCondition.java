// Stand-in for the e-learning UI library's filter condition base: a key and a title.
package com.nd.sdp.android.ele.common.ui.filter.data;

public abstract class AbsFilterCondition {
    private String key;
    private String title;

    public String getKey() {
        return key;
    }

    protected void putKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    protected void putTitle(String title) {
        this.title = title;
    }
}
