// Stand-in for the e-learning UI library's filter result: a condition's key and the values chosen.
package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterResult {
    private final String key;
    private final List<String> valueList;

    public SingleFilterResult(String key, List<String> valueList) {
        this.key = key;
        this.valueList = valueList == null ? new ArrayList<String>() : valueList;
    }

    public String getKey() {
        return key;
    }

    public List<String> getValueList() {
        return valueList;
    }
}
