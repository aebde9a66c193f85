// Stand-in for the e-learning UI library's one-level filter condition: its options and whether
// several may be chosen.
package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.List;

public class SingleFilterCondition extends AbsFilterCondition {
    private List<ConditionTreeNode> data = new ArrayList<>();
    private boolean multiMode;

    public SingleFilterCondition setKey(String key) {
        putKey(key);
        return this;
    }

    public SingleFilterCondition setTitle(String title) {
        putTitle(title);
        return this;
    }

    public SingleFilterCondition setData(List<ConditionTreeNode> data) {
        this.data = data == null ? new ArrayList<ConditionTreeNode>() : data;
        return this;
    }

    public List<ConditionTreeNode> getData() {
        return data;
    }

    public SingleFilterCondition setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public SingleFilterCondition setShowFoldButton(boolean show) {
        return this;
    }

    public SingleFilterCondition setShowSubTitle(boolean show) {
        return this;
    }
}
